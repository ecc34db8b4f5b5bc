/*
 * Wraps every method annotated with PrintOperateLog and writes one operate-log record per call,
 * whether the call returns or throws. Before the call it captures a trace id and the annotation's
 * type and subtype. Inside a web request it also captures the HTTP method, URI, client IP and
 * User-Agent. After the call it evaluates the annotation's SpEL bizId and action templates against
 * the method's named arguments and its return value. It then adds the user fields and hands the
 * record to OperateLogService. Failures while logging are logged and swallowed; exceptions from
 * the target method still propagate.
 */
package com.jt.cloud.module.print.annotation.impl;

import com.jt.cloud.framework.common.biz.system.logger.dto.OperateLogCreateReqDTO;
import com.jt.cloud.framework.security.core.util.SecurityFrameworkUtils;
import com.jt.cloud.module.print.annotation.PrintOperateLog;
import com.jt.cloud.module.print.service.log.OperateLogService;
import com.jt.cloud.module.print.utils.IpUtil;
import com.jt.cloud.module.print.utils.SpelUtil;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.extern.slf4j.Slf4j;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.StandardReflectionParameterNameDiscoverer;
import org.springframework.expression.ExpressionParser;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.StandardEvaluationContext;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 打印服务操作日志切面
 */
@Aspect
@Component
@Slf4j
public class PrintOperateLogAspect {

    /**
     * Receives each finished record, once per intercepted invocation, from the finally block of
     * around.
     */
    @Autowired
    private OperateLogService operateLogService;
    
    @Autowired
    private SpelUtil spelUtil;

    /**
     * 定义切入点 - 使用PrintOperateLog注解
     */
    @Pointcut("@annotation(com.jt.cloud.module.print.annotation.PrintOperateLog)")
    public void operateLogPointcut() {
    }

    /**
     * 环绕通知
     */
    @Around("operateLogPointcut()")
    public Object around(ProceedingJoinPoint joinPoint) throws Throwable {
        
        // 获取注解信息
        Method method = ((MethodSignature) joinPoint.getSignature()).getMethod();
        // Read from the resolved method, so this call's type, subType, bizId and action settings
        // drive the record.
        PrintOperateLog operateLogAnno = method.getAnnotation(PrintOperateLog.class);
        
        // 构建操作日志创建请求
        OperateLogCreateReqDTO operateLog = buildOperateLogCreateReqDTO(
            joinPoint, method, operateLogAnno, getHttpServletRequest());
        
        // Stays null if the target throws, so #result then evaluates to null in the templates.
        Object result = null;
        
        try {
            // 执行实际方法
            result = joinPoint.proceed();
        } catch (Throwable e) {
            // Rethrown unchanged; the finally block below still records the log before the
            // exception leaves this advice.
            throw e;
        } finally {
            // 记录操作日志，不影响主流程
            try {
                // 动态赋值：需要在方法执行后进行
                parseBizIdAndAction(joinPoint, method, operateLogAnno, operateLog, result);
                
                // 设置用户信息
                setUserInfo(operateLog);
                
                // Reached whether the call succeeded or failed, so every invocation produces one
                // record unless a step above throws.
                operateLogService.createOperateLog(operateLog);
            } catch (Exception e) {
                // Catches Exception only, so a logging failure never replaces the target's result
                // or exception.
                log.error("记录操作日志异常", e);
            }
        }
        
        return result;
    }

    /**
     * 构建操作日志创建请求 DTO
     */
    private OperateLogCreateReqDTO buildOperateLogCreateReqDTO(JoinPoint joinPoint, Method method,
                                                               PrintOperateLog operateLogAnno, 
                                                               HttpServletRequest request) {
        // Only request-independent fields and HTTP data are set here; bizId, action and user
        // fields are filled after the call.
        OperateLogCreateReqDTO operateLog = new OperateLogCreateReqDTO();
        
        // 设置 traceId
        operateLog.setTraceId(UUID.randomUUID().toString().replace("-", ""));
        
        // 设置业务类型
        operateLog.setType(operateLogAnno.type());
        operateLog.setSubType(operateLogAnno.subType());
        
        // 设置HTTP相关信息
        if (request != null) {
            operateLog.setRequestMethod(request.getMethod());
            operateLog.setRequestUrl(request.getRequestURI());
            operateLog.setUserIp(IpUtil.getIpAddr(request));
            operateLog.setUserAgent(request.getHeader("User-Agent"));
        }
        
        return operateLog;
    }
    
    /**
     * 解析SpEL表达式获取bizId和action
     */
    private void parseBizIdAndAction(JoinPoint joinPoint, Method method,
                                     PrintOperateLog operateLogAnno,
                                     OperateLogCreateReqDTO operateLog,
                                     Object result) {
        try {
            // 获取方法参数
            Object[] args = joinPoint.getArgs();
            // Returns null unless the class was compiled with parameter names retained; the loop
            // is then skipped, and templates can use only #result.
            String[] parameterNames = new StandardReflectionParameterNameDiscoverer().getParameterNames(method);

            // 创建执行上下文
            StandardEvaluationContext context = new StandardEvaluationContext();
            
            // 设置参数变量
            if (parameterNames != null) {
                for (int i = 0; i < parameterNames.length; i++) {
                    // Each argument becomes a SpEL variable named after its parameter, e.g.
                    // deleteTemplate(Long id) called with 7 exposes #id = 7.
                    context.setVariable(parameterNames[i], args[i]);
                }
            }
            
            // 设置返回值变量
            context.setVariable("result", result);

            ExpressionParser parser = new SpelExpressionParser();
            
            // 解析bizId - 标准SpEL表达式
            if (operateLogAnno.bizId() != null && !operateLogAnno.bizId().isEmpty()) {
                try {
                    String bizIdExpression = operateLogAnno.bizId();
                    // Only expressions starting with # are evaluated; a literal bizId such as
                    // "123" is ignored and bizId stays unset.
                    if (bizIdExpression.startsWith("#")) {
                        Object bizIdValue = parser.parseExpression(bizIdExpression).getValue(context);
                        if (bizIdValue != null) {
                            if (bizIdValue instanceof Long) {
                                operateLog.setBizId((Long) bizIdValue);
                            } else {
                                // Other types are converted via toString, e.g. Integer 42 or
                                // String "42" becomes 42L; a non-numeric string throws and the
                                // catch stores 0.
                                operateLog.setBizId(Long.valueOf(bizIdValue.toString()));
                            }
                        }
                    }
                } catch (Exception e) {
                    log.error("解析bizId失败", e);
                    operateLog.setBizId(0L);
                }
            }
            
            // 解析action - 支持#{}变量模板
            if (operateLogAnno.action() != null && !operateLogAnno.action().isEmpty()) {
                try {
                    String action = operateLogAnno.action();
                    
                    // 使用正则表达式匹配 #{} 模式
                    Pattern pattern = Pattern.compile("#\\{([^}]+)\\}");
                    Matcher matcher = pattern.matcher(action);
                    StringBuffer sb = new StringBuffer();
                    
                    while (matcher.find()) {
                        String expression = matcher.group(1);
                        
                        // 如果表达式不是以#开头，自动添加#前缀
                        if (!expression.startsWith("#")) {
                            // Lets templates write #{id} as shorthand for #{#id}, e.g. "Print
                            // #{id}" with id 7 becomes "Print 7".
                            expression = "#" + expression;
                        }
                        
                        // A failing placeholder blanks only itself while the others are still
                        // substituted; quoteReplacement keeps $ and \ in values literal instead of
                        // treating them as group references.
                        try {
                            // 解析表达式
                            Object value = parser.parseExpression(expression).getValue(context);
                            
                            // 替换匹配到的内容
                            matcher.appendReplacement(sb, 
                                Matcher.quoteReplacement(value != null ? value.toString() : ""));
                        } catch (Exception e) {
                            log.error("解析表达式失败: {}", expression, e);
                            // 表达式解析失败时，替换为空
                            matcher.appendReplacement(sb, "");
                        }
                    }
                    // Copies the text after the last placeholder, so a template without
                    // placeholders comes through unchanged.
                    matcher.appendTail(sb);

                    operateLog.setAction(sb.toString());
                } catch (Exception e) {
                    log.error("解析action失败", e);
                    // On an unexpected failure the raw template is stored instead, with its
                    // placeholders still in it.
                    operateLog.setAction(operateLogAnno.action());
                }
            }
        } catch (Exception e) {
            // Any failure outside the inner handlers, such as building the context, resets bizId
            // to 0 and stores the raw action template.
            log.error("解析业务ID或操作内容异常", e);
            operateLog.setBizId(0L);
            operateLog.setAction(operateLogAnno.action());
        }
    }


    /**
     * 设置用户信息
     */
    private void setUserInfo(OperateLogCreateReqDTO operateLog) {
        // 获取当前用户信息
        Long userId = getCurrentUserId();
        Integer userType = getCurrentUserType();
        
        operateLog.setUserId(userId);
        // A null user type is stored as 0.
        operateLog.setUserType(userType != null ? userType : 0);
    }

    /**
     * 获取 HttpServletRequest
     */
    private HttpServletRequest getHttpServletRequest() {
        ServletRequestAttributes requestAttributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        // RequestContextHolder holds no attributes outside a bound request, so this returns null
        // there instead of throwing.
        return requestAttributes != null ? requestAttributes.getRequest() : null;
    }

    /**
     * 获取当前用户ID
     */
    private Long getCurrentUserId() {
        // 从当前用户上下文获取用户ID
        return SecurityFrameworkUtils.getLoginUserId();
    }
    
    /**
     * 获取当前用户名
     */
    private String getCurrentUserName() {
        // TODO: 从当前用户上下文获取用户名
        return "admin";
    }
    
    /**
     * 获取当前用户类型
     */
    private Integer getCurrentUserType() {
        // TODO: 从当前用户上下文获取用户类型
        return 2;
    }

}
