package com.jt.cloud.module.print.dal.dataobject.material;

import com.baomidou.mybatisplus.annotation.KeySequence;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.jt.cloud.framework.mybatis.core.dataobject.BaseDO;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * 原材料DO
 */
@TableName("tag_material_info")
@KeySequence("tag_material_info_seq") // 用于 Oracle、PostgreSQL、Kingbase、DB2、H2 数据库的主键自增。如果是 MySQL 等数据库，可不写。
@Data
@Accessors(chain = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class MaterialInfoDO extends BaseDO {

    /**
     * id
     */
    @TableId
    private Long id;
    
    /**
     * 产品代码
     */
    private String materialCode;
    
    /**
     * 产品名称
     */
    private String materialName;

    /**
     * 品类
     */
    private String materialType;

    /**
     * 单位
     */
    private String unit;
}
