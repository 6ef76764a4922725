/*
 * Mutable holder for one avatar's source kind, name, image bytes and path, filled through setters.
 */
package com.torlarex.avatarslib.dataaccess.repositories.model;

/* Record holding all the individual details regarding one avatar */
public class AvatarRecord
{
    private ImageSource type;
    private String name;
    private byte[] bytes;
    private String path;

    public byte[] getBytes()
    {
        return bytes;
    }

    public String getName()
    {
        return name;
    }

    public void setBytes(byte[] bytes)
    {
        // The array reference is kept as given, so later writes to the caller's array show through
        // getBytes.
        this.bytes = bytes;
    }

    public void setType(ImageSource type)
    {
        this.type = type;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setPath(String path)
    {
        this.path = path;
    }
}
