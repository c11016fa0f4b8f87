/*
 * Response shape with only a code and a msg string, and no payload.
 */
package io.nekohasekai.sagernet.logic.model;

/**
 * retrofit 请求返回对象
 *
 */
public class BaseRetrofitBean {
    public String code;
    public String msg;
}
