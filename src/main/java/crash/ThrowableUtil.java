package crash;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Throwable 转字符串，用于写日志
 */
public class ThrowableUtil {

    /**
     * 返回异常的完整堆栈(含 cause)
     */
    public static String stackTraceToString(Throwable e) {
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        e.printStackTrace(pw);
        pw.close();
        return writer.toString();
    }

}
