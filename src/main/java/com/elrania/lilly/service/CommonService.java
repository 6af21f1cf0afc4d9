/*
 * Declares shared Retrofit endpoints, each returning an RxJava 1 Observable of the parsed
 * response. Signup, password reset and both network lists send no Authorization header. Refresh
 * uses a Refresh-Token header instead, and every other method takes the caller's Authorization
 * value. The report methods pair a plain form with a date-range form that adds startDateTimestamp,
 * endDateTimestamp and status query values, each of which Retrofit omits when null.
 */
package com.elrania.lilly.service;

import com.elrania.lilly.model.response.agent.agentsignupresponse.AgentSignupResponse;
import com.elrania.lilly.model.response.agent.airtimedataresponse.AirtimeDataTransactionResponse;
import com.elrania.lilly.model.response.agent.data.DataNetworkResponse;
import com.elrania.lilly.model.response.agent.paymentmode.PaymentModeResponse;
import com.elrania.lilly.model.response.common.networkresponse.NetworkResponse;
import com.elrania.lilly.model.response.common.passwordresetresponse.PasswordResetResponse;
import com.elrania.lilly.model.response.common.quickrechargetransactions.QuickRechargeTransactionsResponse;
import com.elrania.lilly.model.response.common.refreshtokenresponse.RefreshTokenResponse;
import com.elrania.lilly.model.response.customer.transactionreference.TransactionReferenceResponse;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface CommonService {

    /**
     * Retrofit ignores the order of the method annotations. All text fields, including the
     * password, travel as query parameters, and the file is the only multipart part, so it must be
     * a MultipartBody.Part with its own form name.
     */
    @POST("agents/agent-create-self")
    @Multipart
    Observable<AgentSignupResponse> performAgentSignup(@Query("email") String email, @Query("mobileNo") String mobileNo, @Query("password") String password, @Query("firstName") String firstName,
                                                       @Query("lastName") String lastName, @Query("address") String address, @Query("altMobileNo") String altMobileNo, @Part MultipartBody.Part file);

    @GET("generate-transaction-id")
    Observable<TransactionReferenceResponse> getTransactionReference(@Header("Authorization") String authorization);

    @GET("password/reset")
    Observable<PasswordResetResponse> performPasswordReset(@Query("email") String email);

    @GET("reports/transactions/{userId}/{durationType}")
    Observable<QuickRechargeTransactionsResponse> getQuickRechargeTransactions(@Header("Authorization") String authorization, @Path("userId") String userId, @Path("durationType") String durationType, @Query("offset") String offset,
                                                                               @Query("pageSize") String pageSize);

    /**
     * Uses the reports/transactions path without a duration segment and sends only pageSize, so
     * this call has no offset for reaching later records.
     */
    @GET("reports/transactions/{userId}")
    Observable<QuickRechargeTransactionsResponse> getQuickRechargeRecentTransaction(@Header("Authorization") String authorization, @Path("userId") String userId, @Query("pageSize") String pageSize);

    @GET("reports/transactions/{userId}/{durationType}")
    Observable<QuickRechargeTransactionsResponse> getQuickRechargeTransactionsByDateRange(@Header("Authorization") String authorization, @Path("userId") String userId, @Path("durationType") String durationType, @Query("offset") String offset,
                                                                                          @Query("pageSize") String pageSize, @Query("startDateTimestamp") String startDate, @Query("endDateTimestamp") String endDate, @Query("status") String status);

    /**
     * The refresh token goes in its own Refresh-Token header rather than in Authorization, and it
     * is sent exactly as passed, with no scheme prefix added here.
     */
    @GET("refreshToken")
    Observable<RefreshTokenResponse> performRefreshToken(@Header("Refresh-Token") String refreshToken);

    @GET("reports/airtime-data-transactions/{userId}/{durationType}")
    Observable<AirtimeDataTransactionResponse> getAirtimeDataTransactions(@Header("Authorization") String authorization, @Path("userId") String userId, @Path("durationType") String durationType, @Query("offset") String offset,
                                                                          @Query("pageSize") String pageSize);

    @GET("networks/data-network")
    Observable<DataNetworkResponse> getDataNetworks();

    @GET("wallet/fund-payment-modes")
    Observable<PaymentModeResponse> getPaymentModes(@Header("Authorization") String authorization);

    @GET("networks/")
    Observable<NetworkResponse> getNetworks();

    @GET("reports/airtime-data-transactions/{userId}/{durationType}")
    Observable<AirtimeDataTransactionResponse> getAirtimeDataTransactionsByDateRange(@Header("Authorization") String authorization, @Path("userId") String userId, @Path("durationType") String durationType, @Query("offset") String offset,
                                                                                     @Query("pageSize") String pageSize, @Query("startDateTimestamp") String startDate, @Query("endDateTimestamp") String endDate, @Query("status") String status);

}
