/*
 * Stand-in for ffmpeg-kit (not served here): one run of a command-line tool with its arguments,
 * its output, state, return code and fail trace: the stack trace when it could not be run, or the
 * last lines it printed when it exited with an error.
 */
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FFmpegSession {
    private final List<String> command = new ArrayList<>();
    private final StringBuilder output = new StringBuilder();
    private SessionState state = SessionState.CREATED;
    private ReturnCode returnCode;
    private String failStackTrace;

    FFmpegSession(String program, String[] arguments) {
        command.add(program);
        for (String argument : arguments) command.add(argument);
    }

    /**
     * Runs the command to its end; every output line goes to the output and to the log callback.
     */
    void run(boolean logLines) {
        state = SessionState.RUNNING;
        try {
            Process process = new ProcessBuilder(command)
                    .redirectErrorStream(true)
                    .redirectInput(new File("/dev/null"))
                    .start();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line).append('\n');
                    LogCallback callback = FFmpegKitConfig.getLogCallback();
                    if (logLines && callback != null) callback.apply(new Log(line));
                }
            }
            returnCode = new ReturnCode(process.waitFor());
            state = SessionState.COMPLETED;
            if (!ReturnCode.isSuccess(returnCode) && !ReturnCode.isCancel(returnCode)) {
                String[] lines = output.toString().split("\n");
                failStackTrace = String.join("\n", java.util.Arrays.copyOfRange(lines, Math.max(0, lines.length - 3), lines.length));
            }
        } catch (Exception e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            failStackTrace = trace.toString();
            state = SessionState.FAILED;
        }
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public SessionState getState() {
        return state;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }

    public String getOutput() {
        return output.toString();
    }
}
