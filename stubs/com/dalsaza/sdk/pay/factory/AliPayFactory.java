// Stand-in for com.dalsaza.sdk.pay.factory.AliPayFactory (the vendor's payment SDK, not
// available): Alipay through PayFactory, which never charges and answers "cancelled".
package com.dalsaza.sdk.pay.factory;

public class AliPayFactory extends PayFactory {
}
