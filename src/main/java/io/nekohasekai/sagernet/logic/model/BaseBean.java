/*
 * Generic response wrapper holding a code, a payload of T and a message.
 */
package io.nekohasekai.sagernet.logic.model;

/**
 * 请求返回对象
 *
 */
public class BaseBean<T> {
    public String code;
    public T data;
    public String message;
}
