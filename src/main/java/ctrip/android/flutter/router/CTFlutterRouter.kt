/*
 * Holds a route name and its arguments; equality and hashing use only router, so instances with
 * different arguments compare equal.
 */
package ctrip.android.flutter.router

class CTFlutterRouter(val router: String, val arguments: String?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true;

        if (other !is CTFlutterRouter) {
            return false;
        }

        return this.router?.equals(other.router) ?: false;
    }

    override fun hashCode(): Int {
        return this.router?.hashCode() ?: 0;
    }

}
