package ctrip.business.handle;

import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * The settings of a field's SerializeField annotation: wire type, fixed length, price flag and
 * the server's type name.
 */
public class FieldAnnotationModel {
	public int index;
	public SerializeType type = SerializeType.Default;
	public int length;
	public boolean isPriceField;
	public String serverType;

	public FieldAnnotationModel() {
	}

	public FieldAnnotationModel(SerializeField annotation) {
		index = annotation.index();
		type = annotation.type();
		length = annotation.length();
		isPriceField = annotation.isPriceField();
		serverType = annotation.serverType();
	}
}
