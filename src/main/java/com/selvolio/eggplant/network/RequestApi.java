/*
 * Wraps each server call as sign, POST, parse: a method adds signing fields to the caller's map,
 * posts it through HttpUtil to ApiConfig.apiBaseUrl plus a fixed path, and turns the returned JSON
 * into an object with the matching ResponseParser method. There are two signers: signParams adds a
 * four-digit nonce, a millisecond timestamp, ToKenType and a signature, and signPatientParams adds
 * the same plus AccessToken, UID and HospitalCode read from the ExitApplication singleton.
 * Registration and login use the first, the patient and worker calls the second, and getByPath
 * alone does an unsigned GET. Each method waits for the HTTP reply and returns the parsed result
 * typed as Object.
 */
package com.selvolio.eggplant.network;

import com.selvolio.eggplant.ExitApplication;
import com.selvolio.eggplant.config.ApiConfig;
import com.selvolio.eggplant.util.PasswordUtil;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/** 通过一个类将 HTTPUtil 和 ResponseParser 粘在一起 */
public class RequestApi {
    /**
     * RequestManager and the task classes create a new RequestApi for every call, so each such
     * request uses its own HttpUtil.
     */
    private HttpUtil client = new HttpUtil();
    /**
     * Static, so all instances draw nonces from this one generator; SecureRandom can be called
     * from several threads at once, which the parallel worker threads do.
     */
    private static final SecureRandom NONCE_RANDOM = new SecureRandom();

    /** 手机号码重复验证 */
    public Object checkTel(HashMap params){
        // The registration steps sign with signParams only, so they add no AccessToken, UID or
        // HospitalCode and do not depend on ExitApplication's session state.
        params = (HashMap) signParams(params);
        String json = client.httpPost(ApiConfig.apiBaseUrl+"/user/CheckTel",params);
        return ResponseParser.parseCheckTelResult(json);
    }

    /** 注册获取验证码 */
    public Object sendRegisterCheckCode(HashMap params){
        params = (HashMap) signParams(params);
        String json = client.httpPost(ApiConfig.apiBaseUrl+"/user/SMSSendRegisterCheckCode",params);
        return ResponseParser.parseSendCheckCodeResult(json);
    }

    /** 验证注册验证码 */
    public Object checkRegisterCheckCode(HashMap params){
        params = (HashMap) signParams(params);
        String json = client.httpPost(ApiConfig.apiBaseUrl+"/user/CheckRegisterCheckCode",params);
        return ResponseParser.parseCheckCodeResult(json);
    }

    /** 注册提交 */
    public Object register(HashMap params){
        params = (HashMap) signParams(params);
        String json = client.httpPost(ApiConfig.apiBaseUrl+"/user/Register",params);
        return ResponseParser.parseUserAndWorker(json);
    }

    /** 患者关联 */
    public Object setPatientRelation(HashMap params){
        // The Patient, PatientUser and WorkerCenter endpoints use signPatientParams, which also
        // reads the session values from ExitApplication when the method runs.
        params = (HashMap) signPatientParams(params);
        String json = client.httpPost(ApiConfig.apiBaseUrl+"/Patient/SetPatientRelation",params);
        return ResponseParser.parsePatientRelationResult(json);
    }

    /** 获取关联患者列表 */
    public Object getPatientMatchingList(HashMap params){
        params = (HashMap) signPatientParams(params);
        String json = client.httpPost(ApiConfig.apiBaseUrl+"/Patient/GetPatientMatchingList",params);
        return ResponseParser.parseMatchedPatientList(json);
    }

    /** 获取患者用户信息 */
    public Object getPatientUserItem(HashMap params){
        params = (HashMap) signPatientParams(params);
        String json = client.httpPost(ApiConfig.apiBaseUrl+"/PatientUser/GetPatientUserItem",params);
        return ResponseParser.parseContact(json);
    }

    /** 通过用户名密码登录 */
    public Object login(String username,String password,HashMap params) {
        // UserName and the encrypted Password are put into the caller's own map before signing, so
        // params must be non-null and mutable or put throws.
        params.put("UserName",username);
        params.put("Password", PasswordUtil.encryptPassword(password));
        // Login signs with signParams, so it does not need the session keys that signPatientParams
        // reads.
        params = (HashMap) signParams(params);
        String json = client.httpPost(ApiConfig.apiBaseUrl+"/user/login",params);
        return ResponseParser.parseLoginUser(json);
    }

    /** 获取创建接诊信息 */
    public Object getCreatePatient(HashMap params){
        params = (HashMap) signPatientParams(params);
        String json = client.httpPost(ApiConfig.apiBaseUrl+"/patient/GetCreatePatient",params);
        return ResponseParser.parseWorkHours(json);
    }

    /**
     * 访问OpenApi端点
     *
     * @param path
     *            相对openapi根域名的请求接口
     *
     * @return 请求结果
     */
    public String getByPath(String path) {
        // Unlike the other calls this is a GET against openApiRootUrl, with no signature, and the
        // raw body string is returned without parsing.
        return client.httpGet(ApiConfig.openApiRootUrl + path);
    }

    /**
     * 用于検证的参数Map添加
     *
     * @param params
     *            请求参数
     *
     * @return 添加签名后的请求参数
     */
    @SuppressWarnings("unchecked")
    public Map signParams(Map params) {
        // Timestamp is wall-clock milliseconds; nextInt(9000) yields 0 to 8999 and adding 1000
        // gives 1000 to 9999, so a draw of 42 becomes nonce 1042 and the nonce always has four
        // digits.
        long timestamp = System.currentTimeMillis();
        int nonce = NONCE_RANDOM.nextInt(9000) + 1000;
        params.put("Nonce", String.valueOf(nonce));
        params.put("Timestamp", String.valueOf(timestamp));
        // The signature is computed from the nonce and timestamp only, not from the other
        // parameters, so it must use the same two values that were just stored in the map.
        String sig = PasswordUtil.generateSignature(nonce, timestamp);
        params.put("ToKenType", "0");
        params.put("Signature", sig);
        // Returns the same map it was given, with Nonce, Timestamp, ToKenType and Signature
        // overwriting any earlier values; callers cast it back to HashMap, which works because the
        // object they passed in is what comes back.
        return params;
    }

    /** 创建接诊 */
    public Object createPatient(HashMap params){
        params = (HashMap) signPatientParams(params);
        String json = client.httpPost(ApiConfig.apiBaseUrl+"/patient/CreatePatient",params);
        return ResponseParser.parseSuccessCode(json);
    }

    /**
     * 用于検证Patient的参数Map添加
     *
     * @param params
     *            请求参数
     *
     * @return 添加签名及用户信息后的请求参数
     */
    @SuppressWarnings("unchecked")
    public Map signPatientParams(Map params) {

        // Builds the same four signing keys as signParams, drawing its own nonce and timestamp.
        long timestamp = System.currentTimeMillis();
        int nonce = NONCE_RANDOM.nextInt(9000) + 1000;
        params.put("Nonce", String.valueOf(nonce));
        params.put("Timestamp", String.valueOf(timestamp));
        String sig = PasswordUtil.generateSignature(nonce, timestamp);
        params.put("ToKenType", "0");
        params.put("Signature", sig);
        // Session values are read from the ExitApplication singleton at call time, and
        // getUserInfo() is dereferenced directly, so user info must be set before any method that
        // uses this signer runs.
        params.put("AccessToken",ExitApplication.getInstance().getAccessToken());
        params.put("UID",ExitApplication.getInstance().getUid());
        params.put("HospitalCode",ExitApplication.getInstance().getUserInfo().getHospitalCode());
        return params;
    }

    /** 获取患者接诊列表 */
    public Object getPatientList(HashMap params){
        params = (HashMap) signPatientParams(params);
        String json = client.httpPost(ApiConfig.apiBaseUrl+"/patient/GetPatientList",params);
        return ResponseParser.parsePatientPage(json);
    }

    /** 获取病例信息 */
    public Object getPatient(HashMap params){
        params = (HashMap) signPatientParams(params);
        String json = client.httpPost(ApiConfig.apiBaseUrl+"/patient/GetPatient",params);
        // getPatient and getPatientDetail post to the same /patient/GetPatient endpoint and differ
        // only in the parser, parseCaseNum here and parsePatient below.
        return ResponseParser.parseCaseNum(json);
    }

    /** 获取患者基本信息 */
    public Object getPatientDetail(HashMap params){
        params = (HashMap) signPatientParams(params);
        String json = client.httpPost(ApiConfig.apiBaseUrl+"/patient/GetPatient",params);
        return ResponseParser.parsePatient(json);
    }

    /** 获取患者诊疗记录列表 */
    public Object getPatientCaseList(HashMap params){
        params = (HashMap) signPatientParams(params);
        String json = client.httpPost(ApiConfig.apiBaseUrl+"/patient/GetPatientCaseList",params);
        return ResponseParser.parseCaseList(json);
    }

    /** 获取治疗明细 */
    public Object getPatientCase(HashMap params){
        params = (HashMap) signPatientParams(params);
        String json = client.httpPost(ApiConfig.apiBaseUrl+"/patient/GetPatientCase",params);
        // As in every method here, the runtime type returned by the parser decides whether the
        // ApiResponse cast done by the callers succeeds.
        return ResponseParser.parseCaseDetail(json);
    }

    /** 获取患者费用列表 */
    public Object getPatientCostList(HashMap params){
        params = (HashMap) signPatientParams(params);
        String json = client.httpPost(ApiConfig.apiBaseUrl+"/patient/GetPatientCostList",params);
        return ResponseParser.parseCostList(json);
    }

    /** 获取患者影像图片列表 */
    public Object getPatientImageList(HashMap params){
        params = (HashMap) signPatientParams(params);
        String json = client.httpPost(ApiConfig.apiBaseUrl+"/patient/GetPatientImageList",params);
        return ResponseParser.parseImageList(json);
    }

    /** 获取交流记录列表 */
    public Object getPatientInterviewList(HashMap params){
        params = (HashMap) signPatientParams(params);
        String json = client.httpPost(ApiConfig.apiBaseUrl+"/patient/GetPatientInterviewList",params);
        return ResponseParser.parseInterviewList(json);
    }

    /** 获取交流记录 */
    public Object getPatientInterview(HashMap params){
        params = (HashMap) signPatientParams(params);
        String json = client.httpPost(ApiConfig.apiBaseUrl+"/patient/GetPatientInterview",params);
        return ResponseParser.parseInterviewDetail(json);
    }

    /** 交流记录保存 */
    public Object setPatientInterview(HashMap params){
        // Write calls like this one take the same sign, POST, parse path as the reads; only the
        // endpoint and the parser differ.
        params = (HashMap) signPatientParams(params);
        String json = client.httpPost(ApiConfig.apiBaseUrl+"/patient/SetPatientInterview",params);
        return ResponseParser.parseSetInterviewResult(json);
    }

    /** 获取处理状态列表 */
    public Object getProcessStatus(HashMap params){
        params = (HashMap) signPatientParams(params);
        String json = client.httpPost(ApiConfig.apiBaseUrl+"/patient/GetProcessStatus",params);
        return ResponseParser.parseProcessStatusList(json);
    }

    /** 获取详细处理进度列表 */
    public Object getPatientProcessList(HashMap params){
        params = (HashMap) signPatientParams(params);
        String json = client.httpPost(ApiConfig.apiBaseUrl+"/patient/GetPatientProcessList",params);
        return ResponseParser.parseProcessList(json);
    }

    /** 获取详细处理列表 */
    public Object getPatientProcess(HashMap params){
        params = (HashMap) signPatientParams(params);
        String json = client.httpPost(ApiConfig.apiBaseUrl+"/patient/GetPatientProcess",params);
        return ResponseParser.parseProcessItems(json);
    }

    /** 设置处理状态 */
    public Object setPatientProcess(HashMap params){
        params = (HashMap) signPatientParams(params);
        String json = client.httpPost(ApiConfig.apiBaseUrl+"/patient/SetPatientProcess",params);
        return ResponseParser.parseSetProcessResult(json);
    }

    /** 获取待登记列表 */
    public Object getPatientBookingList(HashMap params){
        params = (HashMap) signPatientParams(params);
        String json = client.httpPost(ApiConfig.apiBaseUrl+"/patient/GetPatientBookingList",params);
        return ResponseParser.parseBookingList(json);
    }

    /** 修改登录密码 */
    public Object setWorkerPwd(HashMap params){
        params = (HashMap) signPatientParams(params);
        String json = client.httpPost(ApiConfig.apiBaseUrl+"/WorkerCenter/SetWorkerPwd",params);
        // Nothing here encrypts the password fields, unlike login; whatever the caller put in
        // params is posted along with the signing and session keys.
        return ResponseParser.parseSetPasswordResult(json);
    }

    /** 获取可选接诊医院 */
    public Object getHospital(HashMap params){
        params = (HashMap) signPatientParams(params);
        String json = client.httpPost(ApiConfig.apiBaseUrl+"/WorkerCenter/GetHospital",params);
        return ResponseParser.parseHospital(json);
    }

    /** 获取消息列表 */
    public Object getMessageList(HashMap params){
        params = (HashMap) signPatientParams(params);
        String json = client.httpPost(ApiConfig.apiBaseUrl+"/WorkerCenter/GetMessageList",params);
        return ResponseParser.parseMessageList(json);
    }

    /** 获取消息 */
    public Object getMessage(HashMap params){
        params = (HashMap) signPatientParams(params);
        String json = client.httpPost(ApiConfig.apiBaseUrl+"/WorkerCenter/GetMessage",params);
        return ResponseParser.parseGetMessageResult(json);
    }

    /** 获取个人工作信息 */
    public Object getWorkloadStatistic(HashMap params){
        params = (HashMap) signPatientParams(params);
        String json = client.httpPost(ApiConfig.apiBaseUrl+"/WorkerCenter/GetWorkloadStatistic",params);
        return ResponseParser.parseStatistics(json);
    }

    /** 查找预约患者 */
    public Object getPatientBooking(HashMap params){
        params = (HashMap) signPatientParams(params);
        String json = client.httpPost(ApiConfig.apiBaseUrl+"/patient/GetPatientBooking",params);
        return ResponseParser.parseWorkSchedule(json);
    }

    /** 患者预约接诊 */
    public Object setPatientBooking(HashMap params){
        params = (HashMap) signPatientParams(params);
        String json = client.httpPost(ApiConfig.apiBaseUrl+"/patient/SetPatientBooking",params);
        return ResponseParser.parseSetBookingResult(json);
    }

    /** 设置当前接诊医院 */
    public Object setHospital(HashMap params){
        params = (HashMap) signPatientParams(params);
        String json = client.httpPost(ApiConfig.apiBaseUrl+"/WorkerCenter/SetHospital",params);
        // HospitalCode in this request is still read from the cached user info at call time, not
        // from the values in params.
        return ResponseParser.parseSetHospitalResult(json);
    }

    /** 设置当前用户信息 */
    public Object setWorker(HashMap params){
        params = (HashMap) signPatientParams(params);
        String json = client.httpPost(ApiConfig.apiBaseUrl+"/WorkerCenter/SetWorker",params);
        // Returns only after httpPost hands back the body, which is why RequestManager calls these
        // methods on a worker thread.
        return ResponseParser.parseSetWorkerResult(json);
    }


}
