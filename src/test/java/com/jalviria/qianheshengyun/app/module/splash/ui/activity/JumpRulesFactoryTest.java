/*
 * Checks how JumpRulesFactory maps push keys and deep-link actions to JumpRules types and values.
 * Push key 10086 gives a product rule, push key 1 gives home unless the value is "4", and the
 * personal-centre action with value "3" gives a coupon rule.
 */
package com.jalviria.qianheshengyun.app.module.splash.ui.activity;

import org.junit.Test;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;

/** Deep-link and push extras become jump rules. */
public class JumpRulesFactoryTest extends AppTestCase {

	@Test
	public void pushKeyAboveThousandOpensGoods() {
		// The goods code passes through unchanged as the rule's value.
		JumpRules rules = JumpRulesFactory.createFromPush(10086, "8016000001");
		assertEquals(JumpRules.PRODUCT_TYPE, rules.type);
		assertEquals("8016000001", rules.value);
	}

	@Test
	public void pushKeyOneOpensHomeUnlessValueIsFour() {
		assertEquals(JumpRules.HOME_TYPE, JumpRulesFactory.createFromPush(1, "2").type);
		assertEquals(JumpRules.WGS_TYPE, JumpRulesFactory.createFromPush(1, "4").type);
	}

	@Test
	public void deepLinkPersonalCentreValueThreeOpensCoupons() {
		JumpRules rules = JumpRulesFactory.createFromAction(JumpRules.USERCENTER_VALUE, "3");
		assertEquals(JumpRules.COUPON_TYPE, rules.type);
	}
}
