/*
 * A Serializable type that declares no fields or methods of its own.
 */
package global.zt.flight.model;

import java.io.Serializable;

public class GlobalStopCityItem implements Serializable {
}
