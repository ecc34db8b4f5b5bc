/*
 * Shared setup for the SAP sync tests. Before each test it makes sure one SAP OData server runs in
 * this process and points SAPODataClient at it. It also offers helpers to build SAP records and
 * dates, to run XXL-Job handlers directly and to wait for call log rows.
 */
package com.jt.cloud.module.print.sap;

import com.jt.cloud.module.print.BaseIntegrationTest;
import com.jt.cloud.module.print.utils.SAPODataClient;
import com.jt.cloud.stubs.sap.SapODataStandIn;
import com.xxl.job.core.context.XxlJobContext;
import com.xxl.job.core.executor.XxlJobExecutor;

import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.util.ReflectionTestUtils;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * SAP 同步测试基类：进程内启动 SAP 替身（空闲端口，sap.odata.* 的用户与密码），SAP 客户端指向它。
 * 与其他测试共用同一个 Spring 上下文（第二个上下文会与 XXL-Job 静态的任务注册表冲突），所以只改客户端的地址。
 */
public abstract class SapStandInTestSupport extends BaseIntegrationTest {

    /**
     * Static, so every subclass and test method shares one server, started by the first test that
     * needs it.
     */
    protected static SapODataStandIn SAP;

    @Autowired
    protected JdbcTemplate jdbcTemplate;

    @Autowired
    private SAPODataClient sapoDataClient;

    @Value("${sap.odata.username}")
    private String username;

    @Value("${sap.odata.password}")
    private String password;

    @BeforeEach
    void pointClientAtStandIn() throws IOException {
        synchronized (SapStandInTestSupport.class) {
            if (SAP == null) {
                SAP = SapODataStandIn.start(0, null, username, password);
            }
        }
        // Set before every test because the client is a shared bean and the port is only known
        // after start.
        ReflectionTestUtils.setField(sapoDataClient, "baseUrl", "http://127.0.0.1:" + SAP.port() + "/sap/opu/odata/sap");
    }

    /** 如调度中心触发一样运行 XXL-Job 任务 */
    protected static void runJob(String handler, String param) throws Exception {
        // The handler reads param from this thread's job context. Clearing it in finally keeps it
        // from leaking into later code on the same thread.
        XxlJobContext.setXxlJobContext(new XxlJobContext(1, param, null, 0, 1));
        try {
            XxlJobExecutor.loadJobHandler(handler).execute();
        } finally {
            XxlJobContext.setXxlJobContext(null);
        }
    }

    /** SAP 记录（可修改） */
    protected static Map<String, Object> record(Object... keyValues) {
        Map<String, Object> record = new LinkedHashMap<>();
        // Arguments alternate key and value. An odd count throws ArrayIndexOutOfBoundsException,
        // and a non-String key throws ClassCastException.
        for (int i = 0; i < keyValues.length; i += 2) {
            record.put((String) keyValues[i], keyValues[i + 1]);
        }
        return record;
    }

    /** SAP 日期 /Date(ms)/ */
    protected static String sapDate(String day) {
        // Gives midnight UTC of the day in epoch milliseconds, for example 2001-01-01 becomes
        // /Date(978307200000)/.
        return "/Date(" + LocalDate.parse(day).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() + ")/";
    }

    protected static String unique(int digits) {
        // Draws from [10^(digits-1), 10^digits), so the result has exactly that many digits;
        // unique(8) lies between 10000000 and 99999999.
        return String.valueOf(ThreadLocalRandom.current().nextLong((long) Math.pow(10, digits - 1), (long) Math.pow(10, digits)));
    }

    protected long lastLogId() {
        // Returns 0 when the log table is empty.
        return jdbcTemplate.queryForObject("SELECT COALESCE(MAX(id), 0) FROM log_third_party_call", Long.class);
    }

    /** @SapCallLog 异步写入调用日志：等待 afterId 之后出现该接口的记录 */
    protected void assertCallLogged(long afterId, String infCode) throws InterruptedException {
        // Polls up to 50 times at 100 ms, about five seconds in all, before the final assertion.
        for (int i = 0; i < 50 && count(afterId, infCode) == 0; i++) {
            Thread.sleep(100);
        }
        assertThat(count(afterId, infCode)).isPositive();
    }

    private int count(long afterId, String infCode) {
        return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM log_third_party_call WHERE id > ? AND inf_code = ?",
                Integer.class, afterId, infCode);
    }

}
