/*
 * Records, for each AnimatableProperty, the part names already written during one AnimationData
 * update. keep never adds a name twice, and containsPart is false for a property with nothing
 * recorded.
 */
package ru.obrotec.astemirlib.client.bedrock.animation.data;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class PartMemoizer {

    private Map<AnimatableProperty, LinkedList<String>> data = new HashMap<>();

    public void keep(String partName,AnimatableProperty dataType){
        // A new list from getOrDefault is only kept because of the put below.
        LinkedList<String> list = data.getOrDefault(dataType,new LinkedList<>());
        if (!list.contains(partName)){
            list.add(partName);
        }
        data.put(dataType,list);
    }

    public boolean containsPart(String name,AnimatableProperty type){
        if (data.containsKey(type)){
          return  data.get(type).contains(name);
        }
        return false;
    }

    public LinkedList<String> getData(AnimatableProperty type) {
        // For an absent property, this returns a fresh empty list that is not stored, so adding to
        // it has no effect.
        return data.getOrDefault(type,new LinkedList<>());
    }

    public Map<AnimatableProperty, LinkedList<String>> getFullData() {
        return data;
    }

    public void reset(){
        data.clear();
    }

}
