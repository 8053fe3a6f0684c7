package com.tencent.a.a;

/**
 * Three string accessors. Every implementer must supply all three; none has a default.
 */
public interface a_2 {

  String a();

  String b();
  
  String c();
}
