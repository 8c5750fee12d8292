package com.lantavio.common.util;

/**
 * hasText and hasLength come from Spring's StringUtils.
 */
public abstract class StringUtils extends org.springframework.util.StringUtils {
}
