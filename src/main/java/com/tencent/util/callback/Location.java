package com.tencent.util.callback;

/**
 * A location fix: province, city and district. Every implementer must supply all three; none has
 * a default.
 */
public interface Location {

  String getProvince();

  String getCity();
  
  String getDistrict();
}
