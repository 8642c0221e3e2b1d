/*
 * Plain data holder for one certificate entry of a Server, with a name, a protocol and the file
 * carried as a string field and a URL field.
 */
package com.velnoren.time2sync.model;

public class Certificate {
    public String name;
    public String protocol;
    public String fileBytes;
    public String fileUrl;

    public void setName(String name) {
        this.name = name;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getFileBytes() {
        return fileBytes;
    }

    public void setFileBytes(String fileBytes) {
        this.fileBytes = fileBytes;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
