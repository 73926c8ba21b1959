package com.draravo.YouMiWalk.base;

/**
 * Reply envelope every response is parsed into first (code 0 means success); also the EventBus
 * event type of changeData.
 */
public class BaseBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
