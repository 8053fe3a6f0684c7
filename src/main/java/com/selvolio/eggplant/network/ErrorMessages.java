/*
 * Turns a numeric error code into a fixed Chinese prompt through one switch, and returns the empty
 * string when the code has no case.
 */
package com.selvolio.eggplant.network;

/** 错误码对应的提示信息 */
public class ErrorMessages {

    public static String getErrorMessage(int errorCode) {
        String result = "";
        // Codes 256 and 258 give the same text, and codes 266 to 271 have no case, so they fall to
        // default.
        switch (errorCode) {
            case 256:
                result = "数据为空!";
                break;
            case 257:
                result = "字符串为空?";
                break;
            case 258:
                result = "数据为空!";
                break;
            // Case 259 has no break, so it falls through and shares the message of 260.
            case 259:
            case 260:
                result = "邮箱地址为空!";
                break;
            case 261:
                result = "邮箱地址格式错误!";
                break;
            case 262:
                result = "密码为空!";
                break;
            case 263:
                result = "昵称为空!";
                break;
            case 264:
                result = "日期格式错误!";
                break;
            case 265:
                result = "时间格式错误!";
                break;
            case 272:
                result = "索引错误!";
                break;
            case 273:
                result = "网络数据请求失败!";
                break;
            case 274:
                result = "数据解析失败!";
                break;
            case 275:
                result = "数据异常!";
                break;
            case 276:
                result = "网络异常!";
                break;
            // Unknown codes, negatives included, leave result as the empty string, never null.
            default:
                break;
        }
        return result;
    }
}
