package com.st.ssg.core;

/**
 * メッセージ用メソッド
 */
public final class Message implements MessageIF {

    /**
     * Only static lookups are offered, so no instance is ever created.
     */
    private Message() {}


    /**
     * メッセージを取得
     * @param messageKey －
     * @return 通知メッセージ－
     */
    public static String getMessage(String messageKey) {
        return Property.getMessageProperty(messageKey);
    }
    /**
     * メッセージを取得
     * @param messageKey －
     * @param args －
     * @return 通知メッセージ－
     */
    public static String getMessage(String messageKey,Object ...args) {
        // Both overloads read through Property; a call without args binds to the single-argument
        // one.
        return Property.getMessageProperty(messageKey,args);
    }
}
