/*
 * Sends each request through one of two HTTP clients that share this object's cookie context, and
 * on failure retries once on the other. The client that last succeeded, or the one to try after a
 * slow failure, becomes currentClient, so the next request starts there. Certificate errors pass
 * through unchanged, and unknown-host errors become a network-check message without a retry.
 */
package com.zt.base6.net;

import java.net.UnknownHostException;

/**
 * 先用当前的HTTPClient实现发送请求，失败时切换到另一个实现重试一次。
 * 两个实现共用同一个HttpContext。
 */
public class FallbackHttpClient extends HttpClientWithCookies{

	private HttpClientWithCookies primaryClient;
	private HttpClientWithCookies fallbackClient;
	private HttpClientWithCookies currentClient;
	
	public FallbackHttpClient() throws Exception{
		primaryClient = new HttpsClient();
		
		// If building the OkHttpClient throws, a second HttpsClient serves as the fallback, so
		// this constructor always fills both slots.
		try{
			fallbackClient = new OkHttpClient();
		}catch(Exception e){
			fallbackClient = new HttpsClient();
		}
		
		// Both inner clients point at the inherited httpContext, so cookies stored by either are
		// seen by the other and by this object's cookie methods.
		primaryClient.setHttpContext(this.httpContext);
		fallbackClient.setHttpContext(this.httpContext);
		
		currentClient = primaryClient;
	}
	
	public FallbackHttpClient(int connectionTimeout, int readTimeout) throws Exception{
		primaryClient = new HttpsClient(connectionTimeout, readTimeout);
		fallbackClient = new OkHttpClient(connectionTimeout, readTimeout);
		
		primaryClient.setHttpContext(this.httpContext);
		fallbackClient.setHttpContext(this.httpContext);
		
		currentClient = primaryClient;
	}
	
	/**
	 * With null it returns the client to start with; with a client it returns the other member of
	 * the pair.
	 */
	private HttpClientWithCookies nextClient(HttpClientWithCookies currentClient){
		if(currentClient == null)
			return this.currentClient;
		
		if(currentClient == this.primaryClient)
			return this.fallbackClient;
		else
			return this.primaryClient;
	}

	@Override
	public HttpResponse2 execute(RequestOptions params) throws Exception {
		long t0 = System.currentTimeMillis();
		
		HttpClientWithCookies primary = nextClient(null);
		
		HttpResponse2 response;
		try{
			response = primary.execute(params);
			currentClient = primary;
		}catch(SYCertificateException e){
			throw e;
		}catch(UnknownHostException e){
			throw new Exception("请检查网络连接是否正常");
		}catch(Exception e){
			HttpClientWithCookies fallback = nextClient(primary);
			
			long dt = System.currentTimeMillis() - t0;
			// A failure after more than 20 seconds is rethrown without a retry, but the other
			// client is still made current for the next call. For example, if the primary fails at
			// 25 s, the fallback becomes current and the error propagates.
			if(dt > 20000){
				currentClient = fallback;
				throw e;
			}else{
				// If the fallback also throws, that exception propagates and currentClient keeps
				// its earlier value.
				response = fallback.execute(params);
				currentClient = fallback;
			}
		}
		
		return response;
	}

	@Override
	public HttpResponse2 executeStream(RequestOptions params) throws Exception {
		long t0 = System.currentTimeMillis();
		HttpClientWithCookies primary = nextClient(null);
		
		HttpResponse2 response;
		try{
			response = primary.executeStream(params);
			currentClient = primary;
		}catch(SYCertificateException e){
			throw e;
		}catch(UnknownHostException e){
			throw new Exception("请检查网络连接是否正常");
		}catch(Exception e){
			HttpClientWithCookies fallback = nextClient(primary);
			
			long dt = System.currentTimeMillis() - t0;
			//已耗时超过20s，就不再重试
			if(dt > 20000){
				currentClient = fallback;
				throw e;
			}else{
				response = fallback.executeStream(params);
				currentClient = fallback;
			}
		}
		
		return response;
	}

}
