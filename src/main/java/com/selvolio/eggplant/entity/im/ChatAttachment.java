package com.selvolio.eggplant.entity.im;

/** 聊天中发送的附件（图片、录音） */
public class ChatAttachment {
}
