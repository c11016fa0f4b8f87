/*
 * Holds one IP-status message: location, network, address, port, device and node fields, all kept
 * as strings. Each field is private and reached through a getter and setter pair. The setters
 * store whatever they are given, null included, while most getters turn a null field into an empty
 * string, so callers can use the value without a null check.
 */
package io.nekohasekai.sagernet.logic.model;

/**
 * WebSocket ip状态实体类
 */

public class SocketMessageBean {
    private String country; // 国家
    private String zip; // 邮政编码
    private String state; // 省
    private String isp; // 公用网域名称
    private String city; // 市
    /**
     * Kept as text, not as a boolean; an unset value reads back through getResult as an empty
     * string, which is neither of the two expected words.
     */
    private String result; // 是否解析到ip  true or false
    private String ip; // 当前使用的ip
    private String use_ip; // 可使用的IP
    private String ws_ip; // webSocket Ip
    private String message; // 提示信息
    private String localIp; // 本地ip
    private String cate; // 使用的节点标识
    private String postal;
    private String port; // 端口
    private String device_id; // 设备id
    private String device_remark; // 设备备注

    /**
     * Pattern shared by the getters down to getWs_ip: a null field yields "", so an unset cate
     * reads as empty text rather than null.
     */
    public String getCate() {
        return cate == null ? "" : cate;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public String getCountry() {
        return country == null ? "" : country;
    }

    public String getDevice_id() {
        return device_id == null ? "" : device_id;
    }

    public String getDevice_remark() {
        return device_remark == null ? "" : device_remark;
    }

    public String getIp() {
        return ip == null ? "" : ip;
    }

    public String getIsp() {
        return isp == null ? "" : isp;
    }

    public String getLocalIp() {
        return localIp == null ? "" : localIp;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public String getPort() {
        return port == null ? "" : port;
    }

    public String getPostal() {
        return postal == null ? "" : postal;
    }

    public String getResult() {
        return result == null ? "" : result;
    }

    public String getState() {
        return state == null ? "" : state;
    }

    public String getUse_ip() {
        return use_ip == null ? "" : use_ip;
    }

    public String getWs_ip() {
        return ws_ip == null ? "" : ws_ip;
    }

    /**
     * Returns the field unchanged, so an unset zip comes back as null rather than as an empty
     * string.
     */
    public String getZip() {
        return zip;
    }

    /**
     * Setters do no checking or trimming; a null stored here later reads back as "" through the
     * matching getter, except for zip.
     */
    public void setCate(String cate) {
        this.cate = cate;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_remark(String device_remark) {
        this.device_remark = device_remark;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setPostal(String postal) {
        this.postal = postal;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUse_ip(String use_ip) {
        this.use_ip = use_ip;
    }

    public void setWs_ip(String ws_ip) {
        this.ws_ip = ws_ip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
