package net.ralrivel.project.corelib.global;

/**
 * 接口调用的公共配置（appKey、签名密钥、数据格式、接口版本）
 */
public class Configs {
    /**
     * 应用标识，随每个接口请求作为appKey发送
     */
    public static final String APP_KEY = "csu_android_app";
    /**
     * 签名密钥，参与sign计算，不随请求发送
     */
    public static final String SECRET_KEY = "7f3c2a9e5b1d4c8fa06e2d19b4c7e35a";
    /**
     * 返回数据格式
     */
    public static final String FORMAT = "json";
    /**
     * 接口版本 1.0
     */
    public static final String VERSION_1 = "1.0";
}
