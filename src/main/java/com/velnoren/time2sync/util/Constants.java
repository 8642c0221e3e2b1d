/*
 * Fixed settings for a card payment request: accepted card networks and authentication methods,
 * country and currency codes, shipping countries, gateway tokenization parameters, a direct
 * tokenization key with its protocol version, and an environment number.
 */
package com.velnoren.time2sync.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class Constants {

    // Metadata
    public static final List<String> SUPPORTED_NETWORKS =
            Arrays.asList("AMEX", "DISCOVER", "JCB", "MASTERCARD", "VISA");
    public static final List<String> SUPPORTED_METHODS =
            Arrays.asList("PAN_ONLY", "CRYPTOGRAM_3DS");
    public static final String COUNTRY_CODE = "US";
    public static final String CURRENCY_CODE = "USD";
    public static final List<String> SHIPPING_SUPPORTED_COUNTRIES =
            Arrays.asList("US", "GB");
    public static final String PAYMENT_GATEWAY_TOKENIZATION_NAME = "example";
    /**
     * Double-brace initialisation creates an anonymous HashMap subclass; the map stays mutable
     * even though the field is final.
     */
    public static final HashMap<String, String> PAYMENT_GATEWAY_TOKENIZATION_PARAMETERS = new HashMap<String, String>() {{
        put("gateway", PAYMENT_GATEWAY_TOKENIZATION_NAME);
        put("gatewayMerchantId", "YOUR_GATEWAY_MERCHANT_ID");
    }};
    public static final String DIRECT_TOKENIZATION_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAri3ZQxysd8kC/u1DtpQPse50nNNOBlu3gFcnPO4v5HiQktUvBMJeXfsE+ZXk9roF1e2Ayqk9HD1c5fRZrlJHY0xPKy5W58hEuTYhMhxrHoe+GUA6DswbBV+pajmmki0RtuI2RCE4eX9kx8DR8MiFBqU4caKvBSRpt4TB2pdPYFJKXjLZJa6ND2fFsKsvNlOf/eqLov0lJclleGS16M6R5aelqLeSak5ndD4lX1+D9Eqs8bAjPLmEKN3qDeoeZ1/+dXHkkg6gPH0EGpK0d0svFo3xYZHnv1TUrlR6V4h7P0+pKFkYYd/G7v69rB3MOMyyf6qxEh98gBhpChINMtyh/QIDAQAB";
    public static final HashMap<String, String> DIRECT_TOKENIZATION_PARAMETERS = new HashMap<String, String>() {{
        put("protocolVersion", "ECv2");
        // This entry holds its own copy of the key literal, so changing
        // DIRECT_TOKENIZATION_PUBLIC_KEY alone does not change the map.
        put("publicKey", "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAri3ZQxysd8kC/u1DtpQPse50nNNOBlu3gFcnPO4v5HiQktUvBMJeXfsE+ZXk9roF1e2Ayqk9HD1c5fRZrlJHY0xPKy5W58hEuTYhMhxrHoe+GUA6DswbBV+pajmmki0RtuI2RCE4eX9kx8DR8MiFBqU4caKvBSRpt4TB2pdPYFJKXjLZJa6ND2fFsKsvNlOf/eqLov0lJclleGS16M6R5aelqLeSak5ndD4lX1+D9Eqs8bAjPLmEKN3qDeoeZ1/+dXHkkg6gPH0EGpK0d0svFo3xYZHnv1TUrlR6V4h7P0+pKFkYYd/G7v69rB3MOMyyf6qxEh98gBhpChINMtyh/QIDAQAB");
    }};
    public static final int PAYMENTS_ENVIRONMENT = 1;
}
