/*
 * Describes the agent-side HTTP API as a Retrofit interface. Retrofit generates the
 * implementation, and each method becomes one request that returns an RxJava 1 Observable carrying
 * the response body parsed into the named model class. Paths have no leading slash, so they
 * resolve against the base URL's path, which must end in a slash for them to be appended rather
 * than replace its last segment. Every method except logIn takes the Authorization header value as
 * a ready-made string from the caller. The request is sent when the Observable is subscribed, once
 * for each subscription.
 */
package com.elrania.lilly.service;

import com.elrania.lilly.model.requests.agent.NetworkConfigBody;
import com.elrania.lilly.model.requests.agent.agentfundwallet.FundAgentWalletBody;
import com.elrania.lilly.model.requests.agent.changepasswordbody.ChangePasswordRequestBody;
import com.elrania.lilly.model.requests.agent.data.AgentDataRechargeBody;
import com.elrania.lilly.model.requests.agent.fundrequestbody.FundRequestBody;
import com.elrania.lilly.model.requests.agent.quickrechargebody.QuickRechargeBody;
import com.elrania.lilly.model.requests.agent.updateprofilebody.UpdateProfileBody;
import com.elrania.lilly.model.requests.common.loginrequestmodel.AgentLoginRequestBody;
import com.elrania.lilly.model.response.agent.accountfreeze.AccountFreezeResponse;
import com.elrania.lilly.model.response.agent.agentsignupresponse.AgentSignupResponse;
import com.elrania.lilly.model.response.agent.data.buy_data_response.BuyDataResponse;
import com.elrania.lilly.model.response.agent.fundrequestresponse.FundRequestResponse;
import com.elrania.lilly.model.response.agent.fundrequesttransactions.FundRequestTransactionsResponse;
import com.elrania.lilly.model.response.agent.fundwalletresponse.FundWalletResponse;
import com.elrania.lilly.model.response.agent.profileupdateresponse.AgentProfileUpdateResponse;
import com.elrania.lilly.model.response.agent.quickrechargeresponse.QuickRechargeResponse;
import com.elrania.lilly.model.response.agent.quickrechargeresponse.bulkUpload.BulkUploadResponse;
import com.elrania.lilly.model.response.agent.transactions.transactionsbystatus.TransactionsByStatusResponse;
import com.elrania.lilly.model.response.agent.transactions.transactionstatistics.TransactionStatisticResponse;
import com.elrania.lilly.model.response.agent.transactions.wallettransactions.WalletReportResponse;
import com.elrania.lilly.model.response.common.CommonResponse;
import com.elrania.lilly.model.response.common.changepasswordresponse.ChangePasswordResponse;
import com.elrania.lilly.model.response.common.loginresponse.AuthResponse;
import com.elrania.lilly.model.response.common.verifymobileresponse.MobileVerificationResponse;
import com.elrania.lilly.model.response.common.verifysmsresponse.SmsResponse;
import com.elrania.lilly.model.response.network_config.other.airtime.UserAirtimeConfigResponse;
import com.elrania.lilly.model.response.network_config.self.airtimeconfig.AirtimeConfigResponse;
import com.elrania.lilly.model.response.network_config.self.dataconfig.DataNetworkConfigResponse;
import com.elrania.lilly.model.response.role.RoleResponse;
import com.elrania.lilly.model.response.superagent.fundagentwallet.FundAgentWalletResponse;
import com.elrania.lilly.model.response.superagent.networkconfig.NetworkConfigResponse;
import com.elrania.lilly.model.response.superagent.subsuperagentdata.SubSuperAgentDataResponse;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface AgentService {

    /**
     * Sends the credentials twice, inside the JSON body and as username and password query
     * parameters, and it is the only method here without an Authorization header.
     */
    @POST("login")
    Observable<AuthResponse> logIn(@Body AgentLoginRequestBody loginRequestBody, @Query("username") String username, @Query("password") String password);


    @POST("wallet/fund")
    Observable<FundAgentWalletResponse> performAgentWalletFunding(@Header("Authorization") String token, @Body FundAgentWalletBody fundAgentWalletBody);

    @PUT("password/change")
    Observable<ChangePasswordResponse> performChangePassword(@Header("Authorization") String token, @Body ChangePasswordRequestBody changePasswordRequestBody);

    @GET("agents/profile")
    Observable<AgentProfileUpdateResponse> getAgentProfileUpdate(@Header("Authorization") String authorization);

    /**
     * Retrofit URL-encodes the userId before putting it into the path, so a slash in it becomes
     * %2F rather than a new segment. A null path value makes Retrofit throw
     * IllegalArgumentException before any request is sent; this holds for every Path argument in
     * this interface.
     */
    @GET("reports/dashboard/transaction-statistic/{userId}")
    Observable<TransactionStatisticResponse> getAgentTransactionStatistics(@Header("Authorization") String token, @Path("userId") String userId);

    @GET("agents/verification/sms")
    Observable<SmsResponse> performSmsVerification(@Header("Authorization") String authorization);

    /**
     * Retrofit drops any Query argument whose value is null, so passing null for status or
     * filterType removes that parameter from the URL instead of sending it empty; offset and
     * pageSize are sent exactly as the strings given.
     */
    @GET("wallet/agent-fund-requests/{userId}")
    Observable<FundRequestTransactionsResponse> getFundRequestTransactions(@Header("Authorization") String token, @Path("userId") String userId, @Query("offset") String offset
            , @Query("pageSize") String pageSize, @Query("status") String status, @Query("filterType") String filterType);

    /**
     * startDate and endDate take the place of filterType and are sent as given, so the caller
     * alone decides their format.
     */
    @GET("wallet/agent-fund-requests-range/{userId}")
    Observable<FundRequestTransactionsResponse> getFundRequestTransactionsByDateRange(@Header("Authorization") String token, @Path("userId") String userId, @Query("offset") String offset
            , @Query("pageSize") String pageSize, @Query("status") String status, @Query("startDate") String startDate, @Query("endDate") String endDate);

    @GET("reports/getTransactions/{userId}")
    Observable<TransactionsByStatusResponse> getTransactionsByStatusAndType(@Header("Authorization") String token, @Path("userId") String userId, @Query("pageSize") String pageSize
            , @Query("transactionType") String transactionType, @Query("status") String status);

    /**
     * The multipart body holds only the caller-built file part, while every text field goes in the
     * query string. Because the Part has no name, Retrofit requires a MultipartBody.Part that
     * already carries its own form name. The flags and ids are strings, so callers convert numbers
     * themselves.
     */
    @Multipart
    @POST("agents/create")
    Observable<AgentSignupResponse> performAgentCreation(@Header("Authorization") String token, @Part MultipartBody.Part file, @Query("email") String email, @Query("mobileNo") String mobileNo,
                                                          @Query("roleId") String roleId, @Query("firstName") String firstName, @Query("lastName") String lastName,
                                                          @Query("address") String address, @Query("altMobileNo") String altMobileNo, @Query("isSuperAgent") String isSuperAgent,
                                                          @Query("isSubSuperAgent") String isSubSuperAgent, @Query("superAgentId") String superAgentId);

    @POST("agents/self-fund")
    Observable<FundWalletResponse> performFundWallet(@Header("Authorization") String authorization, @Body FundRequestBody fundRequestBody, @Query("channel") String channel );

    @GET("roles/")
    Observable<RoleResponse> getRoles(@Header("Authorization") String token);

    @PUT("agents/verify/mobile")
    Observable<MobileVerificationResponse> performMobileVerification(@Header("Authorization") String authorization);

    /**
     * Both recharge calls take channel before the body, while performFundWallet puts the body
     * first; Retrofit binds arguments by annotation, so the order matters only to callers.
     */
    @POST("agents/recharge")
    Observable<QuickRechargeResponse> performQuickRecharge(@Header("Authorization") String authorization, @Query("channel") String channel,  @Body QuickRechargeBody quickRechargeBody);

    @POST("agents/buy-data")
    Observable<BuyDataResponse> performQuickDataRecharge(@Header("Authorization") String authorization, @Query("channel") String channel, @Body AgentDataRechargeBody dataRechargeBody);

    /**
     * userId and status are both path segments, so the new status is part of the URL and can never
     * be null.
     */
    @PUT("users/{userId}/{status}")
    Observable<CommonResponse> performStatusChange(@Header("Authorization") String authorization, @Path("userId") String userId
            , @Path("status") String status);

    @GET("agents/account/freeze/{userId}")
    Observable<AccountFreezeResponse> getAgentFreezeAccount(@Header("Authorization") String authorization, @Path("userId") String userId
            , @Query("status") String status);

    @GET("reports/wallet-transactions/{userId}/{durationType}")
    Observable<WalletReportResponse> getWalletFundingReport(@Header("Authorization") String token, @Path("userId") String userId, @Path("durationType") String durationType, @Query("offset") String offset,
                                                            @Query("pageSize") String pageSize);


    @GET("reports/wallet-transactions/{userId}/{durationType}")
    Observable<WalletReportResponse> getAllWalletFundingReport(@Header("Authorization") String token, @Path("userId") String userId, @Query("offset") String offset,
                                                               @Query("pageSize") String pageSize);

    @PUT("agents/account/unfreeze/{freezeId}")
    Observable<AccountFreezeResponse> performUnFreezeAccount(@Header("Authorization") String authorization, @Path("freezeId") String freezeId);

    /**
     * Expects a top-level JSON array and parses it into a list of BulkUploadResponse. The file
     * part follows the same naming rule as agent creation, and fromWallet is sent as a string
     * query value.
     */
    @Multipart
    @POST("agents/recharge/bulk")
    Observable<List<BulkUploadResponse>> performBulkUploadRequest(@Header("Authorization") String authorization, @Part MultipartBody.Part file, @Query("channel") String channel, @Query("fromWallet") String fromWallet);

    @GET("networks/user-airtime-network-config")
    Observable<AirtimeConfigResponse> getAirtimeNetworkConfiguration(@Header("Authorization") String authorization);

    /**
     * The placeholder is spelled userid, and the Path name must match it exactly, including case,
     * or Retrofit rejects the method.
     */
    @GET("networks/user-airtime-network-config/{userid}")
    Observable<UserAirtimeConfigResponse> getUserAirtimeNetworkConfiguration(@Header("Authorization") String authorization, @Path("userid") String userId);

    @GET("networks/user-data-network-config")
    Observable<DataNetworkConfigResponse> getDataNetworkConfiguration(@Header("Authorization") String authorization);

    @GET("networks/user-data-network-config/{userid}")
    Observable<UserAirtimeConfigResponse> getUserDataNetworkConfiguration(@Header("Authorization") String authorization, @Path("userid") String userId);

    /**
     * Adds startDateTimestamp, endDateTimestamp and status query values to the wallet report;
     * leaving all three null produces the same URL as getWalletFundingReport.
     */
    @GET("reports/wallet-transactions/{userId}/{durationType}")
    Observable<WalletReportResponse> getWalletFundingReportByDateRange(@Header("Authorization") String token, @Path("userId") String userId, @Path("durationType") String durationType, @Query("offset") String offset,
                                                                       @Query("pageSize") String pageSize, @Query("startDateTimestamp") String startDate, @Query("endDateTimestamp") String endDate, @Query("status") String status);


    /**
     * network_type fills the final path segment, so this one method posts a NetworkConfigBody to
     * whichever networks endpoint the caller names.
     */
    @POST("networks/{network_type}")
    Observable<NetworkConfigResponse> performNetworkCommissionConfig(@Header("Authorization") String token, @Path("network_type") String network_type, @Body NetworkConfigBody networkConfigBody);


    /**
     * A null superAgentId is left out of the URL entirely, as are null paging values.
     */
    @GET("agents/")
    Observable<SubSuperAgentDataResponse> getAllSubSuperAgents(@Header("Authorization") String token, @Query("superAgentId") String superAgentId, @Query("offset") String offset
            , @Query("pageSize") String pageSize);

    /**
     * userId is an int here, unlike the String ids elsewhere, so Retrofit turns it into text
     * itself and it can never be null.
     */
    @PUT("agents/update/{userId}")
    Observable<AgentProfileUpdateResponse> performProfileUpdate(@Header("Authorization") String token, @Path("userId") int userId, @Body UpdateProfileBody updateProfileBody);

    /**
     * The proof file is the only multipart part; amount, depositorName, the payment fields and
     * paymentDate all go in the query string as strings the caller has already formatted.
     */
    @Multipart
    @POST("wallet/request-fund")
    Observable<FundRequestResponse> performFundRequest(@Header("Authorization") String token, @Part MultipartBody.Part file, @Query("amount") String amount, @Query("depositorName") String depositorName,
                                                                        @Query("paymentMode") String paymentMode, @Query("referenceId") String referenceId,  @Query("paymentDate") String paymentDate);
}
