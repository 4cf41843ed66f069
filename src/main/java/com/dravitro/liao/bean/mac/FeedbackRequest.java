/*
 * Carries one feedback text field to send to the server.
 */
package com.dravitro.liao.bean.mac;

public class FeedbackRequest {
    // 用户反馈内容上传到服务器
    public String feedback;
}
