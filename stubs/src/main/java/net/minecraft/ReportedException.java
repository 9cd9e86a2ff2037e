// Stand-in for Minecraft's net.minecraft.ReportedException (not the real class): carries a CrashReport.
package net.minecraft;

public class ReportedException extends RuntimeException {
    private final CrashReport report;

    public ReportedException(CrashReport report) {
        super(report.m_127511_(), report.m_127524_());
        this.report = report;
    }

}
