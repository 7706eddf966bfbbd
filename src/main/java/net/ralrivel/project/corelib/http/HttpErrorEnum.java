/*
 * Enumerates the failure kinds of an HTTP call, on the client or the server side. Each has an int
 * value from 1 to 7 and a Chinese label, both exposed through IDictionary. parse turns an int back
 * into its constant, and getEnumValues lists every constant in declaration order.
 */
package net.ralrivel.project.corelib.http;

import java.util.Arrays;
import java.util.List;

import net.ralrivel.project.corelib.dictionary.IDictionary;

/**
 * <ul>
 *     <li>功能说明：http错误枚举类</li>
 *     <li>注意事项：</li>
 * </ul>
 */
public enum HttpErrorEnum implements IDictionary{
    DEFAULT_NETWORK_ERROR(1, "网络连接错误，请检查网络连接！"),
    CLIENT_PROCESS_DATA_ERROR(2,"客户端数据处理错误！"),
    SERVICE_CONNECT_EXCEPTION_ERROR(3,"服务端网络连接异常！"),
    SERVICE_SOCKET_TIMEOUT_EXCEPTION_ERROR(4,"服务端网络连接超时！"),
    SERVICE_PROCESS_ERROR(5,"服务端处理异常，请稍后重试！"),
    SERVICE_NOT_EXIST_ERROR(6,"服务端服务不存在！"),
    SERVICE_PARAMETER_ERROR(7,"参数不合法！"),
;

    /**
     * 错误值
     */
    private int value;
    /**
     * 错误名称
     */
    private String label;

    HttpErrorEnum(int value, String label) {
        this.value = value;
        this.label = label;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    /**
     * Maps each value from 1 to 7 to the constant declared with it. Any other int, such as 0 or 8,
     * reaches default and returns null, so callers must check the result. A new constant needs its
     * own case here as well.
     */
    public static HttpErrorEnum parse(int value){
        HttpErrorEnum result = null;
        switch (value){
            case 1:
                result = DEFAULT_NETWORK_ERROR;
                break;
            case 2:
                result = CLIENT_PROCESS_DATA_ERROR;
                break;
            case 3:
                result = SERVICE_CONNECT_EXCEPTION_ERROR;
                break;
            case 4:
                result = SERVICE_SOCKET_TIMEOUT_EXCEPTION_ERROR;
                break;
            case 5:
                result = SERVICE_PROCESS_ERROR;
                break;
            case 6:
                result = SERVICE_NOT_EXIST_ERROR;
                break;
            case 7:
                result = SERVICE_PARAMETER_ERROR;
                break;
            default:
                break;
        }
        return result;

    }
    /**
     * Arrays.asList wraps the new array from values() as a fixed-size list: set works, but add and
     * remove throw UnsupportedOperationException.
     */
    public static List<HttpErrorEnum> getEnumValues(){
        return Arrays.asList(HttpErrorEnum.values());
    }
}
