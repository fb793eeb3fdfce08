/*
 * Holds one shipping address as returned to the app: fourteen string fields with plain getters and
 * setters, a toString that prints them all, and support for Java serialization. Every value,
 * including sort_num and address_default, is kept as raw text, so any ordering or yes/no check has
 * to parse or compare strings itself.
 */
package com.jalviria.qianheshengyun.app.entity.responseentity;

import java.io.Serializable;

public class AddressInformationResponseEntity implements Serializable
{
    /**
     * Java serialization first matches this ID and then matches fields by name. Adding or dropping
     * a field keeps old streams readable, but renaming one makes its stored value come back as
     * null on read.
     */
    private static final long serialVersionUID = 1L;

    private String address_code;

    private String area_code;

    private String address_province;

    private String address_mobile;

    private String address_city;

    /**
     * This is a string, not a boolean, so any yes/no test on it is a text comparison, and null
     * must be handled separately.
     */
    private String address_default;

    /**
     * Because this is stored as text, sorting by it as a string puts "10" before "9"; parse it
     * first to get numeric order.
     */
    private String sort_num;

    private String address_postalcode;

    private String address_id;

    private String address_name;

    private String app_code;

    private String address_street;

    private String address_county;

    /**
     * The receiver's ID number, held encrypted.
     */
    private String idNumber;

    /**
     * Lists all fourteen fields in declaration order. Unset fields print as "null".
     */
    public String toString()
    {
        return "AddressInformationResponseEntity [address_code=" + address_code + ", area_code=" + area_code
            + ", address_province=" + address_province + ", address_mobile=" + address_mobile + ", address_city="
            + address_city + ", address_default=" + address_default + ", sort_num=" + sort_num + ", address_postalcode="
            + address_postalcode + ", address_id=" + address_id + ", address_name=" + address_name + ", app_code="
            + app_code + ", address_street=" + address_street + ", address_county=" + address_county
            + ", idNumber=" + idNumber + "]";
    }

    /**
     * Each accessor name copies the underscore field name with its first letter raised; for
     * example, address_code gives getAddress_code. Bean-style tools therefore see properties with
     * the same names as the fields.
     */
    public String getAddress_code()
    {
        return address_code;
    }

    public void setAddress_code(String address_code)
    {
        this.address_code = address_code;
    }

    public String getArea_code()
    {
        return area_code;
    }

    public void setArea_code(String area_code)
    {
        this.area_code = area_code;
    }

    public String getAddress_province()
    {
        return address_province;
    }

    public void setAddress_province(String address_province)
    {
        this.address_province = address_province;
    }

    public String getAddress_mobile()
    {
        return address_mobile;
    }

    public void setAddress_mobile(String address_mobile)
    {
        this.address_mobile = address_mobile;
    }

    public String getAddress_city()
    {
        return address_city;
    }

    public void setAddress_city(String address_city)
    {
        this.address_city = address_city;
    }

    public String getAddress_default()
    {
        return address_default;
    }

    public void setAddress_default(String address_default)
    {
        this.address_default = address_default;
    }

    public String getSort_num()
    {
        return sort_num;
    }

    public void setSort_num(String sort_num)
    {
        this.sort_num = sort_num;
    }

    public String getAddress_postalcode()
    {
        return address_postalcode;
    }

    public void setAddress_postalcode(String address_postalcode)
    {
        this.address_postalcode = address_postalcode;
    }

    public String getAddress_id()
    {
        return address_id;
    }

    public void setAddress_id(String address_id)
    {
        this.address_id = address_id;
    }

    public String getAddress_name()
    {
        return address_name;
    }

    public void setAddress_name(String address_name)
    {
        this.address_name = address_name;
    }

    public String getApp_code()
    {
        return app_code;
    }

    public void setApp_code(String app_code)
    {
        this.app_code = app_code;
    }

    public String getAddress_street()
    {
        return address_street;
    }

    public void setAddress_street(String address_street)
    {
        this.address_street = address_street;
    }

    public String getAddress_county()
    {
        return address_county;
    }

    public void setAddress_county(String address_county)
    {
        this.address_county = address_county;
    }

    public String getIdNumber()
    {
        return idNumber;
    }

   
}
