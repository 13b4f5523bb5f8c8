/*
 * Serializable record of eleven string answers in two groups, four named q_1_* and seven named
 * q_2_*. Every field starts as an empty string instead of null, so getters return non-null values
 * until a setter stores null. The accessors are plain reads and writes. toString prints all eleven
 * values quoted, in declaration order.
 */
package com.brariLin.BBTing.bean;

import java.io.Serializable;

public class InquiryCardData implements Serializable {

    /**
     * A fixed ID keeps earlier serialized instances readable; changing it breaks loading of saved
     * objects.
     */
    public static final long serialVersionUID = -5683263669918171031L;

    /*
    * 保存检查情况的单元类
    * */
    private String q_1_1="";
    /**
     * Adding or renaming a question field also needs a new getter, setter and toString entry by
     * hand, because nothing is generated.
     */
    private String q_1_2="";
    private String q_1_3="";
    private String q_1_4="";
    private String q_2_1="";
    private String q_2_2="";
    private String q_2_3="";
    private String q_2_4="";
    private String q_2_5="";
    private String q_2_6="";
    private String q_2_7="";
    // Getters and Setters......
    public String getQ_1_1() { return q_1_1; }
    /**
     * Setters accept null, which undoes the empty-string default for that field.
     */
    public void setQ_1_1(String q_1_1) { this.q_1_1 = q_1_1; }
    public String getQ_1_2() { return q_1_2; }
    public void setQ_1_2(String q_1_2) { this.q_1_2 = q_1_2; }
    public String getQ_1_3() { return q_1_3; }
    public void setQ_1_3(String q_1_3) { this.q_1_3 = q_1_3; }
    public String getQ_1_4() { return q_1_4; }
    public void setQ_1_4(String q_1_4) { this.q_1_4 = q_1_4; }
    public String getQ_2_1() { return q_2_1; }
    public void setQ_2_1(String q_2_1) { this.q_2_1 = q_2_1; }
    public String getQ_2_2() { return q_2_2; }
    public void setQ_2_2(String q_2_2) { this.q_2_2 = q_2_2; }
    public String getQ_2_3() { return q_2_3; }
    public void setQ_2_3(String q_2_3) { this.q_2_3 = q_2_3; }
    public String getQ_2_4() { return q_2_4; }
    public void setQ_2_4(String q_2_4) { this.q_2_4 = q_2_4; }
    public String getQ_2_5() { return q_2_5; }
    public void setQ_2_5(String q_2_5) { this.q_2_5 = q_2_5; }
    public String getQ_2_6() { return q_2_6; }
    public void setQ_2_6(String q_2_6) { this.q_2_6 = q_2_6; }
    public String getQ_2_7() { return q_2_7; }
    public void setQ_2_7(String q_2_7) { this.q_2_7 = q_2_7; }
    // ToString......

    @Override
    public String toString() {
        // Lists the q_1_* fields first, then the q_2_* fields, matching declaration order.
        return "InquiryCardData{" +
                "q_1_1='" + q_1_1 + '\'' +
                ", q_1_2='" + q_1_2 + '\'' +
                ", q_1_3='" + q_1_3 + '\'' +
                ", q_1_4='" + q_1_4 + '\'' +
                ", q_2_1='" + q_2_1 + '\'' +
                ", q_2_2='" + q_2_2 + '\'' +
                ", q_2_3='" + q_2_3 + '\'' +
                ", q_2_4='" + q_2_4 + '\'' +
                ", q_2_5='" + q_2_5 + '\'' +
                ", q_2_6='" + q_2_6 + '\'' +
                ", q_2_7='" + q_2_7 + '\'' +
                '}';
    }
}
