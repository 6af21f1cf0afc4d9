package com.elrania.lilly.util.apiutils;

import com.elrania.lilly.model.data.remote.RetrofitClient;
import com.elrania.lilly.service.AgentService;
import com.elrania.lilly.service.CommonService;
import com.elrania.lilly.service.CustomerService;

/**
 * Gives the Retrofit services. The base URL is a setting (system property "lilly.base.url") that
 * defaults to the backend replacement on loopback; it must end in "/".
 */
public class ApiUtils {

    public static final String BASE_URL = System.getProperty("lilly.base.url", "http://127.0.0.1:8086/");
    public static final String STORE_URL = BASE_URL + "store/apps/details?id=";
    public static final String IMAGE_BASE_URL = BASE_URL;

    public static AgentService getAgentService() {
        return RetrofitClient.getClient(BASE_URL).create(AgentService.class);
    }

    public static CommonService getCommonService() {
        return RetrofitClient.getClient(BASE_URL).create(CommonService.class);
    }

    public static CustomerService getCustomerService() {
        return RetrofitClient.getClient(BASE_URL).create(CustomerService.class);
    }
}
