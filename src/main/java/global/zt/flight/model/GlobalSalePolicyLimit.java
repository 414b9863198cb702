package global.zt.flight.model;

import java.io.Serializable;

public class GlobalSalePolicyLimit implements Serializable {
}
