package in.apollo.android.logging;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import ch.qos.logback.core.ContextBase;
import ch.qos.logback.core.encoder.LayoutWrappingEncoder;
import ch.qos.logback.core.layout.EchoLayout;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.SizeBasedTriggeringPolicy;
import ch.qos.logback.core.util.FileSize;

import in.zeta.android.commons.executor.ThreadPoolService;
import timber.log.Timber;

/**
 * A Timber tree that appends every log line at or above minPriority to
 * "<logsDirectory>/<filePrefix>.log", on the given writer thread so lines keep their order. A file
 * that reaches maxFileSizeKb kilobytes rolls over to "<filePrefix>.1.log" .. ".3.log" (SessionRollingPolicy
 * counts the rollovers), so the logs stay bounded; LogsReportSender zips the whole directory. With
 * encrypt set, each line is written as Base64 of an AES-GCM encryption (IV first) under a key that
 * lives only in this process, so what stays on the device can't be read from the file.
 */
public class FileLoggingTree extends Timber.Tree {
    private static final int MAX_ROLLED_FILES = 3;
    private static final int GCM_IV_BYTES = 12;

    private final int minPriority;
    private final boolean encrypt;
    private final ThreadPoolService writer;
    private final RollingFileAppender<String> appender = new RollingFileAppender<>();
    private final SessionRollingPolicy rollingPolicy = new SessionRollingPolicy();
    private final SecureRandom random = new SecureRandom();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    private SecretKey key;

    public FileLoggingTree(int minPriority, String logsDirectory, String filePrefix, int maxFileSizeKb,
                           boolean encrypt, ThreadPoolService writer) {
        this.minPriority = minPriority;
        this.encrypt = encrypt;
        this.writer = writer;
        ContextBase context = new ContextBase();
        appender.setContext(context);
        appender.setFile(logsDirectory + "/" + filePrefix + ".log");
        rollingPolicy.setContext(context);
        rollingPolicy.setParent(appender);
        rollingPolicy.setFileNamePattern(logsDirectory + "/" + filePrefix + ".%i.log");
        rollingPolicy.setMinIndex(1);
        rollingPolicy.setMaxIndex(MAX_ROLLED_FILES);
        rollingPolicy.start();
        SizeBasedTriggeringPolicy<String> triggeringPolicy = new SizeBasedTriggeringPolicy<>();
        triggeringPolicy.setContext(context);
        triggeringPolicy.setMaxFileSize(new FileSize(maxFileSizeKb * FileSize.KB_COEFFICIENT));
        triggeringPolicy.start();
        LayoutWrappingEncoder<String> encoder = new LayoutWrappingEncoder<>();
        EchoLayout<String> layout = new EchoLayout<>();
        layout.setContext(context);
        layout.start();
        encoder.setContext(context);
        encoder.setLayout(layout);
        encoder.start();
        appender.setRollingPolicy(rollingPolicy);
        appender.setTriggeringPolicy(triggeringPolicy);
        appender.setEncoder(encoder);
        appender.start();
    }

    @Override
    protected boolean isLoggable(String tag, int priority) {
        return priority >= minPriority;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        final String time;
        synchronized (timeFormat) {
            time = timeFormat.format(new Date());
        }
        final String line = time + " " + level(priority) + "/" + (tag == null ? "" : tag)
                + ": " + message;
        writer.execute(() -> appender.doAppend(encrypt ? encrypt(line) : line));
    }

    private static String level(int priority) {
        switch (priority) {
            case Log.VERBOSE: return "V";
            case Log.DEBUG: return "D";
            case Log.INFO: return "I";
            case Log.WARN: return "W";
            case Log.ERROR: return "E";
            default: return "A";
        }
    }

    private String encrypt(String line) {
        try {
            if (key == null) {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(128);
                key = generator.generateKey();
            }
            byte[] iv = new byte[GCM_IV_BYTES];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
            byte[] encrypted = cipher.doFinal(line.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            // A line that can't be encrypted is dropped rather than written in the clear.
            return "";
        }
    }
}
