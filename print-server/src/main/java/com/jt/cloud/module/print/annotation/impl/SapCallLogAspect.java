/*
 * Records each call to a method annotated with SapCallLog as a third-party call log entry. Before
 * the target runs, the entry gets the annotation's code, name, category and direction, the call
 * time, the logged-in user id and the serialised arguments. The result flag, response text and
 * elapsed time are added around the call. The entry is handed to LogThirdPartyCallService in a
 * finally block, so both successful and failing calls are saved, and exceptions from the target
 * are rethrown.
 */
package com.jt.cloud.module.print.annotation.impl;

import com.alibaba.fastjson.JSON;
import com.jt.cloud.framework.security.core.util.SecurityFrameworkUtils;
import com.jt.cloud.module.print.annotation.SapCallLog;
import com.jt.cloud.module.print.dal.dataobject.log.LogThirdPartyCallDO;
import com.jt.cloud.module.print.service.log.LogThirdPartyCallService;

import jakarta.annotation.Resource;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class SapCallLogAspect {

    @Resource
    private LogThirdPartyCallService logThirdPartyCallService;
    
    /**
     * 环绕拦截SAP接口调用
     */
    @Around("@annotation(sapCallLog)")
    public Object aroundSapCall(ProceedingJoinPoint joinPoint, SapCallLog sapCallLog) throws Throwable {
        // 创建日志对象
        LogThirdPartyCallDO ltpcdo = new LogThirdPartyCallDO();
        
        // 设置基本信息
        ltpcdo.setInfCode(sapCallLog.infCode());
        ltpcdo.setInfName(sapCallLog.infName());
        ltpcdo.setInfType(sapCallLog.infType());
        // Taken before argument serialisation and the call itself, so it marks when the
        // interception began.
        ltpcdo.setInfCallTime(LocalDateTime.now());
        ltpcdo.setCallType(sapCallLog.callType());
        
        // 获取登录用户（如果有）
        try {
            // A missing login yields a null user; any exception here is swallowed so that
            // unauthenticated calls are still logged.
            Long userId = SecurityFrameworkUtils.getLoginUserId();
            ltpcdo.setInfCallUser(userId == null ? null : String.valueOf(userId));
        } catch (Exception e) {
            // 忽略获取用户异常
        }
        
        // 记录参数
        try {
            
            // 构建参数JSON
            String params = extractRequestParams(joinPoint);
            ltpcdo.setInfRequestParams(params);
            
            // 设置请求参数 - 使用JSON格式
            if (StringUtils.isNotEmpty(params)) {
                ltpcdo.setInfRequestParams(params);
            } else {
                ltpcdo.setInfRequestParams("无参数");
            }
        } catch (Exception e) {
            ltpcdo.setInfRequestParams("参数解析失败: " + e.getMessage());
        }
        
        // 执行原方法
        Object result = null;
        // Started after argument serialisation, so the reported cost covers only the target
        // method.
        long startTime = System.currentTimeMillis();
        try {
            result = joinPoint.proceed();
            ltpcdo.setInfResult(1); // 成功
            
            // 记录返回结果
            if (result != null) {
                // Stores the result's toString rather than JSON, so the content depends on the
                // result type.
                ltpcdo.setInfResponse(result.toString());
            }
            
            return result;
        } catch (Exception e) {
            // Only Exception subclasses reach here; an Error skips this block and is saved with
            // the result flag unset.
            ltpcdo.setInfResult(0); // 失败
            ltpcdo.setInfResponse("异常: " + e.getMessage());
            throw e; // 重新抛出异常
        } finally {
            // 计算耗时
            long costTime = System.currentTimeMillis() - startTime;
            // E.g. an interface named X taking 120 ms yields "SAP接口调用 - X, 耗时: 120ms".
            ltpcdo.setInfInfo(String.format("SAP接口调用 - %s, 耗时: %dms", 
                    ltpcdo.getInfName(), costTime));
            
            // 保存日志
            logThirdPartyCallService.saveLogAsync(ltpcdo);
        }
    }

    /**
     * 提取请求参数
     */
    private String extractRequestParams(ProceedingJoinPoint joinPoint) {
        try {
            Object[] args = joinPoint.getArgs();
            String[] parameterNames = ((MethodSignature) joinPoint.getSignature()).getParameterNames();
            
            // 如果没有参数，返回空JSON
            if (args == null || args.length == 0) {
                return "{}";
            }
            
            // 如果只有一个参数，尝试直接作为对象序列化
            if (args.length == 1) {
                // A single argument is serialised on its own, without its parameter name; a null
                // argument yields the text null.
                Object arg = args[0];
                if (arg == null) {
                    return "null";
                }
                return JSON.toJSONString(arg);
            }
            
            // 多个参数，创建包含所有参数的对象
            Map<String, Object> paramsMap = new HashMap<>();
            for (int i = 0; i < args.length; i++) {
                if (i < parameterNames.length) {
                    // Arguments beyond the known parameter names are keyed by position, e.g. a
                    // third argument becomes arg2.
                    paramsMap.put(parameterNames[i], args[i]);
                } else {
                    paramsMap.put("arg" + i, args[i]);
                }
            }
            
            return JSON.toJSONString(paramsMap);
        } catch (Exception e) {
            // Returned instead of thrown, so the log entry still records why serialisation failed.
            return "{\"error\":\"参数解析失败: " + e.getMessage() + "\"}";
        }
    }
}
