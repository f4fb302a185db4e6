package com.talvator.ofac.API;

public class CallRequest
{
    private String sService;
    private String sFunction;
    private String sApplication;
    private String sVersion;
    private String sParameter;

    public CallRequest()
    {
    	reset();
    }

    public void reset()
    {
    	sService = "";
    	sFunction = "";
    	sApplication = "";
    	sVersion = "";
    	sParameter = "";
    }

    public String getApplication()
    {
    	return(sApplication);
    }

    public void setApplication(String application)
    {
    	sApplication = application;
    }

    public String getFunction()
    {
    	return(sFunction);
    }

    public void setFunction(String function)
    {
    	sFunction = function;
    }

    public String getParameter()
    {
    	return(sParameter);
    }

    public void setParameter(String parameter)
    {
    	sParameter = parameter;
    }

    public String getService()
    {
    	return(sService);
    }

    public void setService(String service)
    {
    	sService = service;
    }

    public String getVersion()
    {
    	return(sVersion);
    }

    public void setVersion(String version)
    {
    	sVersion = version;
    }

}
