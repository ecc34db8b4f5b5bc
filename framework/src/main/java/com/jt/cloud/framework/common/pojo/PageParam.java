package com.jt.cloud.framework.common.pojo;

import java.io.Serializable;

import lombok.Data;

/**
 * 分页参数
 */
@Data
public class PageParam implements Serializable {

    /**
     * 每页条数 - 不分页
     */
    public static final Integer PAGE_SIZE_NONE = -1;

    /**
     * 页码，从 1 开始
     */
    private Integer pageNo = 1;

    /**
     * 每页条数
     */
    private Integer pageSize = 10;

}
