/*
 * A cookie store shared between threads: a single list guarded by synchronizing on itself. Lookups
 * match a cookie's domain against a host, either exactly or as a dot-separated suffix, and URL
 * lookups also treat the cookie's path as a prefix of the url path. addCookie drops same-named
 * cookies whose domain matches before appending, and getCookieString joins the URL matches into a
 * header value. The removal helpers first collect matches and then delete them under the lock.
 */
package com.zt.base6.net;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 保存HTTP相关的共享信息
 * <ul>
 * <li>Cookie</li>
 * </ul>
 */
public class HttpContext implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Package-visible. Every method here locks on this list, so code touching it directly should
	 * do the same.
	 */
	List<Cookie> cookies = new ArrayList<Cookie>();
	

	
	/**
	 * 根据地址返回对应的Cookie
	 * @param host
	 * @return a cookie list. Never be null.
	 */
	public List<Cookie> getCookies(String host){

		// A fresh list is returned, so callers can iterate it without holding the lock.
		List<Cookie> cookiesList = new ArrayList<Cookie>();

		synchronized (cookies) {
			Iterator<Cookie> ite = cookies.iterator();
			while(ite.hasNext()){
				Cookie cookie = ite.next();
				String domain = cookie.getmDomain();

				// For example, host "m.example.com" matches a cookie stored with domain
				// ".example.com" or "example.com".
				if(domain != null && domainMatches(host, domain)){
					cookiesList.add(cookie);
				}
			}
		}

		return cookiesList;
	}
	
	/**
	 * 根据url地址返回Cookie
	 * @param url
	 * @return a cookie list. Never be null.
	 * @throws MalformedURLException
	 */
	public List<Cookie> getCookiesByUrl(String url) throws MalformedURLException{
		return getCookies(new URL(url));
	}
	
	/**
	 * 删除url对应的cookie
	 * @param url
	 * @throws MalformedURLException
	 */
	public void removeCookie(String url) throws MalformedURLException{
		List<Cookie> existCookies = this.getCookiesByUrl(url);
		
		synchronized (cookies) {
			cookies.removeAll(existCookies);
		}
	}
	
	/**
	 * 删除指定url对应的名为name的cookie
	 * @param url
	 * @param name
	 * @throws MalformedURLException
	 */
	public void removeCookie(String url, String name) throws MalformedURLException{
		List<Cookie> existCookies = this.getCookiesByUrl(url);
		
		synchronized (cookies) {
			for(Cookie ck : existCookies){
				// Only the first matching name, ignoring case, is removed, because of the break.
				if(name.equalsIgnoreCase(ck.mName)){
					cookies.remove(ck);
					break;
				}
			}
		}
	}
	
	/**
	 * 根据URL返回对应的Cookie。
	 * @param url
	 * @return Cookie list. Never be null.
	 */
	public List<Cookie> getCookies(URL url){
		
		String domain = url.getHost() ;
		String path = url.getPath();
		
		List<Cookie> matchedCookies = new ArrayList<Cookie>();
		
		synchronized (cookies) {
			Iterator<Cookie> ite = cookies.iterator();
			while(ite.hasNext()){
				Cookie cookie = ite.next();
				String currDomain = cookie.getmDomain();
				String currPath = cookie.getmPath();
				
				if(currDomain != null && domainMatches(domain, currDomain)){
					
					// A null, blank or single-character path such as "/" matches every path.
					// Otherwise the url path must start with the cookie path, so "/api" matches
					// "/api/v1".
					if(currPath == null || currPath.trim().length() <= 1 || path.startsWith(currPath)){
						matchedCookies.add(cookie);
					}
				}
			}
		}
		
		return matchedCookies;
	}
		
	/**
	 * 根据url和cookieString来构造Cookie，并添加进来。
	 * @param url
	 * @param cookieStr
	 */
	public void addCookie(String url, String cookieStr){
		Cookie cookie = new Cookie(cookieStr);
		
		String cookieDomain = cookie.getmDomain();
		// A cookie with no Domain, or one whose Domain does not cover the request host, takes the
		// url's host as its domain.
		if(cookieDomain == null || cookieDomain.length() == 0 || !domainMatches(hostOf(url), cookieDomain)){
			cookie.setmDomain(hostOf(url));
		}
		addCookie(url, cookie);
	}

	/**
	 * 判断host是否属于domain（相同或为其子域名）
	 */
	private static boolean domainMatches(String host, String domain){
		if(host == null || domain == null){
			return false;
		}
		// A leading dot is ignored, and a domain that is empty after stripping it never matches.
		String d = domain.startsWith(".") ? domain.substring(1) : domain;
		if(d.length() == 0){
			return false;
		}
		if(host.equalsIgnoreCase(d)){
			return true;
		}
		// Suffix test: host "a.example.com" (13 chars) and d "example.com" (11 chars) compare
		// ".example.com" from offset 1, which is true. For "badexample.com" the character before
		// the suffix is 'b', so it is false.
		return host.length() > d.length()
				&& host.regionMatches(true, host.length() - d.length() - 1, "." + d, 0, d.length() + 1);
	}

	/**
	 * 从url中取出主机名，不是完整url时原样返回
	 */
	private static String hostOf(String url){
		// The "://" check needs a scheme before it; a bare host, or a url that fails to parse, is
		// returned as given.
		if(url != null && url.indexOf("://") > 0){
			try{
				String h = new URL(url).getHost();
				if(h != null && h.length() > 0){
					return h;
				}
			}catch(MalformedURLException e){
				// 按原样处理
			}
		}
		return url;
	}
	
	/**
	 * 添加Cookie。
	 * 注意，不同URL，只要domain匹配，就会被同一对待。
	 * @param url
	 * @param cookie
	 */
	public void addCookie(String url, Cookie cookie){
		
		// Null arguments are ignored silently.
		if(url == null || cookie == null){
			return;
		}
		
		synchronized (cookies) {
			Iterator<Cookie> ite = cookies.iterator();
			while(ite.hasNext()){
	            Cookie currCookie = ite.next();
	            if(currCookie != null && currCookie.getmDomain() != null &&
	                    currCookie.getmName() != null &&
	                    currCookie.getmName().equalsIgnoreCase(cookie.getmName()) &&
	                    (domainMatches(url, currCookie.getmDomain()))){
	                // Removes stored cookies with the same name, ignoring case, whose domain
	                // domainMatches accepts for the url argument as given; the new cookie is then
	                // appended.
	                ite.remove();
	            }
	        }
			
	        cookies.add(cookie);
		}
		
	}
	
	/**
	 * 根据url返回对应的Cookie文本
	 * @param url
	 * @return
	 */
	public String getCookieString(URL url){
		
		String msg = "";
        List<Cookie> cookieList = getCookies(url);
        for(Cookie cookie : cookieList)
            msg = msg + "; " + cookie.toString();
        // Each match is prefixed with "; " and the first two characters are then cut, so two
        // cookies give "A; B" and no cookies give "".
        return msg.length() >= 1?msg.substring(2):msg;
	}
	
	public void clearCookie(){
		synchronized (cookies) {
			cookies.clear();
		}
	}
	
	/**
	 * 清除当前HttpContext上对应主机的cookie
	 * @param host
	 */
	public void clearCookie(String host){
		synchronized (cookies) {
			Iterator<Cookie> ite = cookies.iterator();
			while(ite.hasNext()){
				Cookie cookie = ite.next();
				String currDomain = cookie.getmDomain();
				// Uses the same domain rule as lookups, so clearing "example.com" also removes
				// cookies stored for "example.com" or ".example.com".
				if(currDomain != null && domainMatches(host, currDomain)){
					ite.remove();
				}
			}
		}
	}
}
