/*
 * Collects integer codes for loan kinds, loan attributes and review status, plus a message alias
 * key.
 */
package com.sysarex.huamian.constants;

/**
 * The loan kind flags are single bits 1, 2, 4 and 8, so Credit | Car gives 5. The attribute codes
 * run 1 to 4 in sequence and are not bits. The review status values 0xFFFFFFFE and 0xFFFFFFFF are
 * -2 and -1 as two's-complement ints.
 */
public class XindaiType {

	public static final String SXJS_DGJ_UMESSAGE_ALIAS="SXJS_DGJ_UMESSAGE_ALIAS";
	
  
    /**信贷*/
    public static final int Xindai_Credit = 0x00000001;

    /**房贷*/
    public static final int Xindai_House = 0x00000002;

	/**  车贷*/
    public static final int Xindai_Car = 0x00000004;
    
    /**  语音*/
    public static final int Xindai_Voice = 0x00000008;
    
	/**金额*/
	public static final int daikuan_amount = 0x00000001;
	
	/** 期限 */
	public static final int daikuan_term = 0x00000002;
	
	/** 利率 */
	public static final int month_rate = 0x00000003;

	/** 年龄要求 */
	public static final int age_demand = 0x00000004;
	
	
    /**待审核*/
	public static final int to_examining = 0x00000000;
	
    
    /**审核成功*/
	public static final int success_to_examine = 0x00000001;

	
	/**不给审核-2 */
	public static final int not_to_examine = 0xFFFFFFFE;

	
	/**审核失败-1*/
    public static final int fail_to_examine = 0xFFFFFFFF;

	
	
}
