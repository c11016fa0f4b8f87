/*
 * Response wrapper like BaseBean, except that its payload is a List of T.
 */
package io.nekohasekai.sagernet.logic.model;

import java.util.List;

/**
 * 请求返回对象
 *
 */
public class BaseListBean<T> {
    public String code;
    public List<T> data;
    public String message;
}
