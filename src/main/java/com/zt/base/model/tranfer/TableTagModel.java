/*
 * Serializable holder for one tag: its order index, display name, corner badge text, numeric type
 * and a free tag string. It offers only plain getters and setters, with no checks, so unset fields
 * keep Java's defaults of 0 and null.
 */
package com.zt.base.model.tranfer;

import java.io.Serializable;

/**
 * 标签model
 */
public class TableTagModel implements Serializable
{
    private int Index;// 标签的序号
    private String Name;// 标签名称
    private String Superscript;// 标签右上角的角标
    private int Type;// 标签类型
    private String Tag;
    public int getIndex()
    {
        return Index;
    }
    public void setIndex(int index)
    {
        Index = index;
    }
    public String getName()
    {
        return Name;
    }
    public void setName(String name)
    {
        Name = name;
    }
    public String getSuperscript()
    {
        return Superscript;
    }
    public void setSuperscript(String superscript)
    {
        Superscript = superscript;
    }
    public int getType()
    {
        return Type;
    }
    public void setType(int type)
    {
        Type = type;
    }
    public String getTag()
    {
        return Tag;
    }
    public void setTag(String tag)
    {
        Tag = tag;
    }
}
