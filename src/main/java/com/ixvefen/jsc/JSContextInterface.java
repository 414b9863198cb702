package com.ixvefen.jsc;

public interface JSContextInterface {

    /**
     * 执行js脚本
     */
    String evalScript(String jsScript, String url);

    String evalScript(String jsScript);

    /** 调用JS方法
     * @return  cbId 回调ID
     */
    long callJSMethod(String name, Object data, JSCallback callback);

    /**
     * 打断js回调
     */
    void breakCallback(long cbId);

    /**
     * 回调JS
     */
    void callBackToJs(Long cbId, Object... rts);

    /**接收JS发送的数据
     * @param type  method|callback
     */
    void send(String type, String data);
}
