/*
 * Builds Android views from JSON descriptions and links them into a named tree. createView
 * resolves a "class" string through a static registry or the class loader, constructs the view
 * with a Context and hands it the JSON. Views declared in XML instead render from a ZTConfig
 * object or a rule-server result, named by their ztconfig and ztrule attributes. renderView keeps
 * the JSON, name and action and sets margins, plus a click handler that calls a listener or runs
 * the action and logs a umeng event. Owner links to CollectionView let findViewByName search from
 * the root, and renderViewByReflect applies "ref" entries through reflective getter and setter
 * chains.
 */
package com.zt.base.jsonview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.zt.base.BaseApplication;
import com.zt.base.R;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallback;
import com.zt.base.config.ZTConfig;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.StringUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseView extends LinearLayout {
    /**
     * Shared by every view. Registering a key again replaces its class, and registered names are
     * checked before the class loader.
     */
    private static Map<String, Class<?>> clazzMap = new HashMap();

    public static void registClazz(String key, Class<?> clazz) {
        clazzMap.put(key, clazz);
    }

    /**
     * The class must extend BaseView and declare a constructor that takes only a Context; that
     * constructor may be private. Any failure yields null after the exception is printed. This
     * covers a missing or unknown class name, which makes Class.forName throw, and an exception
     * from renderView. A class that is not a BaseView also yields null.
     */
    public static BaseView createView(Context context, JSONObject data) {
        BaseView view = null;
        try {
            if (data == null)
                return view;
            String className = data.optString("class");
            Class<?> clazz = clazzMap.get(className);
            if (clazz == null) {
                // Loaded with initialize set to false, so static initializers run only when the
                // constructor is first invoked.
                clazz = Class.forName(className, false, BaseView.class.getClassLoader());
            }
            if (!BaseView.class.isAssignableFrom(clazz)) {
                return null;
            }
            Constructor con = clazz.getDeclaredConstructor(Context.class);
            con.setAccessible(true);
            view = (BaseView) con.newInstance(context);
            // The Context constructor chains down with null attributes, so ztconfig and ztrule are
            // unset and this JSON is the only render.
            view.renderView(context, data);
        } catch (Exception e) {
            e.printStackTrace();
            view = null;
        }
        return view;
    }

    protected CollectionView owner;
    protected String name;
    protected Object action;
    protected ZTClickListener clickListener;
    protected JSONObject data;
    private String config_name;
    private String rule_name;

    public BaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Reads the ztconfig and ztrule attributes given in XML; with null attrs both come back
        // null.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BaseView);
        config_name = array.getString(R.styleable.BaseView_ztconfig);
        rule_name = array.getString(R.styleable.BaseView_ztrule);
        array.recycle();
        // Called from the constructor, so an override of renderView(Context, JSONObject) can run
        // here before the subclass's own field initializers and constructor body.
        renderView(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseView(Context context) {
        this(context, null);
    }

    /**
     * Renders at once from the ZTConfig object named by ztconfig. If ztrule is set, it renders
     * again when the rule callback succeeds with a non-null object, and that later render replaces
     * fields set by the first. Rule errors are ignored.
     */
    public void renderView(final Context context) {
        if (config_name != null) {
            JSONObject config = ZTConfig.getJSONObject(config_name);
            if (config != null) {
                renderView(context, config);
            }
        }
        if (rule_name != null) {
            BaseApplication.getApp().getRuleServer().callRuleMethod(rule_name, null, new ZTCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject obj) {
                    if (obj != null) {
                        renderView(context, obj);
                    }
                }

                @Override
                public void onError(TZError error) {
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * Requires non-null data. action keeps the raw "action" value, a String or a JSONObject.
     * Calling this again replaces both the layout params and the click listener.
     */
    public void renderView(Context context, JSONObject data) {
        this.data = data;
        name = data.optString("name");
        action = data.opt("action");

        // Each margin is a plain JSON number, default 0, converted by AppViewUtil.getDipDimenById
        // and truncated to int.
        int marginTop = (int) AppViewUtil.getDipDimenById(context, data.optInt("marginTop", 0));
        int marginBottom = (int) AppViewUtil.getDipDimenById(context, data.optInt("marginBottom", 0));
        int marginLeft = (int) AppViewUtil.getDipDimenById(context, data.optInt("marginLeft", 0));
        int marginRight = (int) AppViewUtil.getDipDimenById(context, data.optInt("marginRight", 0));

        // generateDefaultLayoutParams can be overridden, so a subclass chooses the width and
        // height these margins sit on; SimpleButtonView uses wrap_content.
        LayoutParams lay = generateDefaultLayoutParams();
        lay.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        setLayoutParams(lay);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickView();
            }
        });
    }

    /**
     * A set clickListener takes over from the view's own action, but the umengEvent named in data
     * is logged either way. Reads data, so renderView must have run first.
     */
    public void onClickView() {
        if (clickListener != null) {
            clickListener.onZTViewClick(this);
        } else {
            runAction();
        }
        String eventId = data.optString("umengEvent");
        if (StringUtil.strIsNotEmpty(eventId)) {
            MobclickAgent.onEvent(getContext(), eventId);
        }

    }

    /**
     * Only a String or a JSONObject action is run; any other type is ignored.
     */
    public void runAction() {
        if (!StringUtil.strIsEmpty(action)) {
            if (action instanceof String) {
                AppUtil.runAction(getContext(), (String) action);
            }
            if (action instanceof JSONObject) {
                AppUtil.runAction(getContext(), (JSONObject) action);
            }
        }
    }

    public Object getValue() {
        return null;
    }

    /**
     * Follows owner links to the root. A view with no owner returns itself only when it is a
     * CollectionView, otherwise null.
     */
    public CollectionView getTopOwner() {
        BaseView cur = this;
        while (cur.owner != null) {
            cur = cur.owner;
        }
        if (cur instanceof CollectionView) {
            return (CollectionView) cur;
        }
        return null;
    }

    /**
     * Leaf case of the tree search: it compares only this view's own name. CollectionView
     * overrides it to search its children instead.
     */
    protected BaseView search(String name) {
        if (this.name.equals(name)) {
            return this;
        }
        return null;
    }

    /**
     * Searches the whole tree from its root, so any view can find a sibling or a cousin by name. A
     * view outside any collection finds nothing.
     */
    public final BaseView findViewByName(String name) {
        CollectionView topOwner = getTopOwner();
        if (topOwner != null) {
            return topOwner.search(name);
        }
        return null;
    }


    public CollectionView getOwner() {
        return this.owner;
    }

    public void setOwner(CollectionView owner) {
        this.owner = owner;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getAction() {
        return action;
    }

    public void setAction(Object action) {
        this.action = action;
    }

    public ZTClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(ZTClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }


    // 根据ref字段，对view的属性进行赋值（参数用数组表示），如 "title.text":["..."]
    protected void renderViewByReflect(JSONObject data) {
        // Each key under "ref" is applied on its own. An exception from one is printed and the
        // remaining keys still run, for example when a getter partway along the path returns null.
        JSONObject props = data.optJSONObject("ref");
        if (props != null) {
            JSONArray keys = props.names();
            int len = keys == null ? 0 : keys.length();
            for (int i = 0; i < len; i++) {
                String key = keys.optString(i);
                JSONArray params = props.optJSONArray(key);
                try {
                    setViewAttrs(key, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Takes the first public method of the owner's class, inherited ones included, that has the
     * wanted name and accepts args. Class.getMethods has no fixed order, so when several overloads
     * accept the arguments, which one runs is not determined. Returns the call's result, or null
     * when nothing matches or the method is void. An exception thrown by the method itself
     * propagates wrapped in InvocationTargetException.
     */
    protected Object invokeMethod(Object owner, String methodName, Object[] args) throws Exception {
        Class<? extends Object> ownerClass = owner.getClass();

        Method[] methods = ownerClass.getMethods();
        for (Method method : methods) {
            if (Modifier.isPublic(method.getModifiers()) && method.getName().equals(methodName)) {
                Object result = null;
                method.setAccessible(true);
                try {
                    if (args == null) {
                        result = method.invoke(owner);
                    } else {
                        result = method.invoke(owner, args);
                    }
                } catch (IllegalArgumentException e) {
                    // An overload that takes other parameters, such as setText(int): try the next one.
                    continue;
                }
                return result;
            }
        }

        return null;
    }

    /**
     * Walks a dotted path starting from this view: every segment but the last is read with a
     * getter, and the last is written with a setter that receives all the params. For
     * "txtTitle.text":["Hi"] on a SimpleActionView, the segments become TxtTitle and Text, so
     * getTxtTitle() is called on this and setText("Hi") on the TextView it returns.
     */
    protected void setViewAttrs(String key, JSONArray params) throws Exception {
        Object curViewRef = this;
        String[] arr = key.split("\\.");
        int arrLen = arr.length;

        // params must be a JSON array. For any other value optJSONArray gave null, this throws,
        // and renderViewByReflect catches it.
        int _len = params.length();
        Object[] _params = new Object[_len];
        for (int i = 0; i < _len; i++) {
            _params[i] = params.opt(i);
        }

        for (int idx = 0; idx < arrLen; idx++) {
            String curKey = arr[idx];
            // Only the first letter is capitalized, so the rest of the segment must match the
            // method name exactly. An empty segment, as from "a..b", throws here.
            curKey = Character.toUpperCase(curKey.charAt(0)) + curKey.substring(1);
            if (idx < arrLen - 1) {
                curViewRef = invokeMethod(curViewRef, "get" + curKey, null);
            } else if (idx == arrLen - 1) {
                Object[] realParams = _params;
                invokeMethod(curViewRef, "set" + curKey, realParams);
            }

        }
    }

}
