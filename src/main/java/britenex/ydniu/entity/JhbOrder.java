package britenex.ydniu.entity;

/**
 * Fields only, with no accessors, so code can only reach these values through reflection-based
 * mapping.
 */
public class JhbOrder {
    private String amount; //支付货币金额
    private String appinfoId; //app信息表主键
    private String customerId;//用户id
    private String subjectNo; //商品标题编号
    private String subject;//商品标题
    private String merchantOrderId;//商户订单号
    private String sign;//签名
    private String merchantId;//商户id
    private String notifyUrl;//商户后台通知地址
}
