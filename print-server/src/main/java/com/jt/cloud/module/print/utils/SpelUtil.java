/*
 * Evaluates a SpEL expression against one method call by binding each parameter name to its
 * argument as a #variable, so an expression such as "#orderId" reads the value passed in.
 * Parameter names come from reflection, so the class must be compiled with its parameter names
 * kept. An empty expression, missing names or any evaluation error yields null instead of an
 * exception. A new parser and context are built on each call, so no state is shared between calls.
 */
package com.jt.cloud.module.print.utils;

import java.lang.reflect.Method;
import java.util.Arrays;

import lombok.extern.slf4j.Slf4j;

import org.springframework.core.StandardReflectionParameterNameDiscoverer;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.StandardEvaluationContext;
import org.springframework.stereotype.Component;

@Slf4j
@Component
public class SpelUtil {

    /**
     * 解析SpEL表达式
     * @param method 方法信息
     * @param args 方法参数
     * @param spelExpression SpEL表达式
     * @param clazz 返回值类型
     * @return 解析结果
     */
    public <T> T parseSpel(Method method, Object[] args, String spelExpression, Class<T> clazz) {
        if (spelExpression == null || spelExpression.isEmpty()) {
            return null;
        }

        try {
            log.debug("解析SpEL表达式: {}, 方法: {}", spelExpression, method.getName());

            // 1. 获取参数名
            StandardReflectionParameterNameDiscoverer discoverer = new StandardReflectionParameterNameDiscoverer();
            String[] parameterNames = discoverer.getParameterNames(method);

            // A method with no parameters also ends here, so even an expression that needs no
            // variables returns null for it.
            if (parameterNames == null || parameterNames.length == 0) {
                log.warn("无法获取方法参数名: {}", method.getName());
                return null;
            }

            log.debug("参数名: {}", Arrays.toString(parameterNames));
            log.debug("参数值: {}", Arrays.toString(args));

            // 2. 创建评估上下文
            StandardEvaluationContext context = new StandardEvaluationContext();

            // 3. 设置变量
            for (int i = 0; i < parameterNames.length; i++) {
                // Assumes args is at least as long as parameterNames; a shorter array throws, and
                // the catch turns that into null.
                context.setVariable(parameterNames[i], args[i]);
                log.debug("设置变量: {} = {}", parameterNames[i], args[i]);
            }

            // 4. 解析表达式
            SpelExpressionParser parser = new SpelExpressionParser();
            // Converts the value to clazz; for example, "#id" with id = 5 and clazz String yields
            // "5". A failed conversion is caught below.
            T result = parser.parseExpression(spelExpression).getValue(context, clazz);

            log.debug("解析结果: {}", result);
            return result;

        } catch (Exception e) {
            log.error("SpEL解析失败: {}, 错误: {}", spelExpression, e.getMessage(), e);
            return null;
        }
    }
}
