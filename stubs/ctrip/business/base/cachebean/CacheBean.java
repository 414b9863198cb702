// Stand-in for the business framework's page data bean (not shipped here): the data a page keeps for its views
// between business requests; CtripBussinessExchangeModel only carries it to the page.
package ctrip.business.base.cachebean;

import java.io.Serializable;

public class CacheBean implements Serializable {
}
