// Stand-in for Ctrip's framework interface of enums sent by value.
package ctrip.business.enumclass;

public interface IEnum {
    int getValue();

    void setValue(int value);
}
