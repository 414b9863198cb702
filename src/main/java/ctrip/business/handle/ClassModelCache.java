/*
 * Caches one ClassModel per class in a concurrent map. Only classes whose direct superclass is
 * CtripBusinessBean are accepted. Lookup is double-checked, so each class's model is computed
 * once.
 */
package ctrip.business.handle;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.business.CtripBusinessBean;
import ctrip.foundation.util.EncodeUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClassModelCache {
	private static final int initialCapacity = 500;
	private static Map<Class<?>, ClassModel> cache = new ConcurrentHashMap<Class<?>, ClassModel>(
			initialCapacity);

	public ClassModelCache() {
		// 引用补丁类，用于类加载校验
		if (EncodeUtil.classVerify) {
			System.out.println(ClassLoadVerifyPatch.class);
		}
	}

	public static ClassModel getClassModel(Class<?> clazz)
	{
		// Only the direct superclass is checked, so a subclass of a subclass is rejected.
		if(clazz.getSuperclass()!=CtripBusinessBean.class)
		{
			throw new SerializeException(clazz.getName()+" must extends CtripBusinessBean!");
		}
		if (cache.containsKey(clazz)) {
			return cache.get(clazz);
		}
		// Locks on the Class object itself. The repeat check inside stops a second thread from
		// building the model again after the first one has stored it.
		synchronized (clazz)
		{

		if (cache.containsKey(clazz)) {
			return cache.get(clazz);
		}
		ClassModel classModel = ClassModel.computeSetters(clazz);

		cache.put(classModel.getClazz(), classModel);

		return classModel;
		}
	}

}
