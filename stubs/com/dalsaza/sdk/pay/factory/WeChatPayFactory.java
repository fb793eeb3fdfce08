// Stand-in for com.dalsaza.sdk.pay.factory.WeChatPayFactory (the vendor's payment SDK, not
// available): WeChat pay through PayFactory, which never charges and answers "cancelled".
package com.dalsaza.sdk.pay.factory;

public class WeChatPayFactory extends PayFactory {
}
