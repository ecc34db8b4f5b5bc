/*
 * Generates purchase order tag rows from purchase order lines and maintains them afterwards.
 * createOrderTagDetails picks the lines by print type, then turns each line, or each merged group
 * of lines, into a tag through buildTag. buildTag lays the line's order fields over the matching
 * material master data, and the tag is sized by countTags or by a number taken from the request.
 * Every saved tag also gets a generation record that holds a JSON snapshot of it. Later edits
 * recompute the tag count by the rule of the type the tag was generated with, and print status is
 * set per order line rather than per tag.
 */
package com.jt.cloud.module.print.service.purchaseorder;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.common.util.collection.CollectionUtils;
import com.jt.cloud.framework.common.util.object.BeanUtils;
import com.jt.cloud.framework.mybatis.core.query.LambdaQueryWrapperX;
import com.jt.cloud.framework.security.core.util.SecurityFrameworkUtils;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderItemDetailsDTO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderTagDetailsPageReqVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderTagDetailsSaveDTO;
import com.jt.cloud.module.print.dal.dataobject.material.MaterialBaseInfoDO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.PurchaseOrderDetailDO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.PurchaseOrderTagDetailsDO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.PurchaseOrderTagRecordsDO;
import com.jt.cloud.module.print.dal.mysql.material.MaterialBaseInfoMapper;
import com.jt.cloud.module.print.dal.mysql.purchaseorder.PurchaseOrderDetailMapper;
import com.jt.cloud.module.print.dal.mysql.purchaseorder.PurchaseOrderTagDetailsMapper;
import com.jt.cloud.module.print.dal.mysql.purchaseorder.PurchaseOrderTagRecordsMapper;
import com.jt.cloud.module.print.enums.GenerateTagsTypeEnum;

import jakarta.annotation.Resource;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.annotation.Validated;

import static com.jt.cloud.framework.common.exception.util.ServiceExceptionUtil.exception;
import static com.jt.cloud.module.print.enums.ErrorCodeConstants.PARAM_NOT_EMPTY;
import static com.jt.cloud.module.print.enums.ErrorCodeConstants.PURCHASEORDER_DETAILS_NOT_EXISTS;
import static com.jt.cloud.module.print.enums.ErrorCodeConstants.PURCHASEORDER_TAG_NOT_EXISTS;

/**
 * 采购订单详情标签 Service 实现类
 */
@Service
@Validated
@Slf4j
public class PurchaseOrderTagDetailsServiceImpl implements PurchaseOrderTagDetailsService {

    /**
     * 物料基本信息复制到标签时跳过的属性（主键、版本、备注、操作人与审计字段）
     */
    private static final String[] MATERIAL_IGNORE_PROPERTIES = {"id", "version", "remark", "creatorName", "updaterName",
            "createTime", "updateTime", "creator", "updater", "deleted"};

    /**
     * Holds the generated tags and is the target of edits, print-status updates and deletes.
     */
    @Resource
    private PurchaseOrderTagDetailsMapper orderTagDetailsMapper;

    /**
     * Receives one generation record per tag inserted by createOrderTagDetails and is not used by
     * the other methods here.
     */
    @Resource
    private PurchaseOrderTagRecordsMapper orderTagRecordsMapper;

    @Resource
    private PurchaseOrderDetailMapper orderDetailMapper;

    @Resource
    private MaterialBaseInfoMapper materialBaseInfoMapper;

    /**
     * Runs in one transaction that rolls back on any exception, so a failed tag or record insert,
     * or an ArithmeticException from countTags, leaves none of the batch saved.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void createOrderTagDetails(PurchaseOrderTagDetailsSaveDTO save) {
        Integer printType = save.getPrintType();
        // Print types that GenerateTagsTypeEnum cannot name are rejected before any database
        // access.
        if (GenerateTagsTypeEnum.getNameByCode(printType) == null) {
            throw exception(PARAM_NOT_EMPTY);
        }
        // 补打按补打清单的行项目，其余按所选行项目
        boolean add = GenerateTagsTypeEnum.ADD.getCode().equals(printType);
        // In reissue mode the line ids come from the reissue list, so every loaded line has a
        // matching entry in addItems below; in the other modes they come from save.getIds().
        List<Long> ids = add ? CollectionUtils.convertList(save.getAddPrintNumberList(), PurchaseOrderItemDetailsDTO::getId) : save.getIds();
        if (CollUtil.isEmpty(ids)) {
            throw exception(PURCHASEORDER_DETAILS_NOT_EXISTS);
        }
        // Ids that match no line are dropped silently; the call fails only when none of them
        // match.
        List<PurchaseOrderDetailDO> lines = orderDetailMapper.selectByIds(ids);
        if (CollUtil.isEmpty(lines)) {
            throw exception(PURCHASEORDER_DETAILS_NOT_EXISTS);
        }
        // Without a multiple in the request, every computed count uses a multiple of one.
        BigDecimal multiple = ObjectUtil.defaultIfNull(save.getMultiple(), BigDecimal.ONE);
        List<PurchaseOrderTagDetailsDO> tags = new ArrayList<>();
        if (GenerateTagsTypeEnum.Merge.getCode().equals(printType)) {
            // 合并生成：同一采购订单同一物料的行项目合并为一行，数量相加
            Map<String, List<PurchaseOrderDetailDO>> groups = lines.stream().collect(Collectors.groupingBy(
                    line -> line.getPurchaseOrder() + "_" + line.getMaterial(), LinkedHashMap::new, Collectors.toList()));
            for (List<PurchaseOrderDetailDO> group : groups.values()) {
                // Null line quantities count as zero; for example, lines of 10 and 5.5 with
                // multiple 2 give a quantity of 15.5, and countTags then yields 31.
                BigDecimal quantity = group.stream().map(PurchaseOrderDetailDO::getOrderQuantity).filter(Objects::nonNull)
                        .reduce(BigDecimal.ZERO, BigDecimal::add);
                // The merged tag takes its line id, line item and material data from the first
                // line of the group, and the LinkedHashMap keeps the groups in the order their
                // first lines were loaded.
                tags.add(buildTag(save, group.get(0), quantity, multiple).setTagNumber(countTags(quantity, multiple)));
            }
        } else {
            // When the reissue list repeats an id, the later entry wins.
            Map<Long, PurchaseOrderItemDetailsDTO> addItems = add ? save.getAddPrintNumberList().stream()
                    .collect(Collectors.toMap(PurchaseOrderItemDetailsDTO::getId, Function.identity(), (a, b) -> b)) : Map.of();
            for (PurchaseOrderDetailDO line : lines) {
                // Only reissue mode overrides the multiple per line; the other modes keep the
                // request value.
                BigDecimal lineMultiple = multiple;
                Integer tagNumber;
                if (add) {
                    // 补打：标签数为补打数量，倍数取该行的默认倍数
                    PurchaseOrderItemDetailsDTO item = addItems.get(line.getId());
                    // A reissue tag stores the line's default multiple, or the request multiple
                    // when that is null, while its count is the reissue number as given and is not
                    // computed.
                    lineMultiple = ObjectUtil.defaultIfNull(item.getDefaultMultiple(), multiple);
                    tagNumber = item.getAddPrintNumber();
                } else if (GenerateTagsTypeEnum.BOX.getCode().equals(printType)) {
                    // 箱贴：每行打印数量张
                    tagNumber = save.getPrintNumber();
                } else {
                    // In normal mode a quantity of 7.2 with multiple 1.5 gives 10.8, which rounds
                    // up to 11 tags.
                    tagNumber = countTags(line.getOrderQuantity(), multiple);
                }
                // Outside merge mode each tag keeps its own line's order quantity.
                tags.add(buildTag(save, line, line.getOrderQuantity(), lineMultiple).setTagNumber(tagNumber));
            }
        }
        // 保存标签，并为每行标签留下生成记录
        for (PurchaseOrderTagDetailsDO tag : tags) {
            // The tag is inserted before its record is built, so the snapshot reflects the tag as
            // it stands after its own insert.
            orderTagDetailsMapper.insert(tag);
            // The record copies the tag's fields but clears the id so that it does not reuse the
            // tag's key; content holds the whole tag as JSON.
            orderTagRecordsMapper.insert(BeanUtils.toBean(tag, PurchaseOrderTagRecordsDO.class)
                    .setId(null).setContent(JSON.toJSONString(tag)));
        }
    }

    /**
     * 由采购订单行项目和其物料基本信息组成一行标签
     */
    private PurchaseOrderTagDetailsDO buildTag(PurchaseOrderTagDetailsSaveDTO save, PurchaseOrderDetailDO line,
                                               BigDecimal orderQuantity, BigDecimal multiple) {
        PurchaseOrderTagDetailsDO tag = new PurchaseOrderTagDetailsDO();
        // One material lookup is made per tag, by a material number equal to the line's material;
        // with no match the tag carries only the fields set below.
        MaterialBaseInfoDO material = materialBaseInfoMapper.selectOne(MaterialBaseInfoDO::getMaterialNo, line.getMaterial());
        if (material != null) {
            // Material data is copied first, so every explicit setter below overrides any material
            // property of the same name.
            BeanUtil.copyProperties(material, tag, MATERIAL_IGNORE_PROPERTIES);
        }
        // The barcode rule and template come from the request and apply to all tags of one call;
        // printed starts at 0 until updatePrintStatus sets it to 1.
        return tag.setDetailId(line.getId())
                .setPrintType(save.getPrintType())
                .setPurchaseOrder(line.getPurchaseOrder())
                .setPurchaseOrderItem(line.getPurchaseOrderItem())
                .setMaterial(line.getMaterial())
                .setOrderQuantity(orderQuantity)
                .setMultiple(multiple)
                .setPrinted(0)
                .setBarcodeRulesCode(save.getBarcodeRulesCode())
                .setBarcodeRulesName(save.getBarcodeRulesName())
                .setBarcodeTemplateCode(save.getBarcodeTemplateCode())
                .setBarcodeTemplateName(save.getBarcodeTemplateName())
                .setCreatorName(SecurityFrameworkUtils.getLoginUserNickname());
    }

    /**
     * 标签数 = 订单数量 × 倍数，向上取整
     */
    private Integer countTags(BigDecimal orderQuantity, BigDecimal multiple) {
        // A null quantity gives 0 tags, and intValueExact throws ArithmeticException when the
        // rounded product lies outside the int range.
        return orderQuantity == null ? 0 : orderQuantity.multiply(multiple).setScale(0, RoundingMode.CEILING).intValueExact();
    }

    @Override
    public void updateOrderTagDetails(PurchaseOrderTagDetailsSaveDTO save) {
        // Fails with PURCHASEORDER_TAG_NOT_EXISTS for a null or unknown id.
        PurchaseOrderTagDetailsDO tag = validateOrderTagDetailsExists(save.getId());
        // A fresh object carrying only the id and the editable fields is written, so the stored
        // order, material and print-status fields are not part of the update.
        PurchaseOrderTagDetailsDO updateObj = new PurchaseOrderTagDetailsDO()
                .setId(tag.getId())
                .setMultiple(save.getMultiple())
                .setBarcodeRulesCode(save.getBarcodeRulesCode())
                .setBarcodeRulesName(save.getBarcodeRulesName())
                .setBarcodeTemplateCode(save.getBarcodeTemplateCode())
                .setBarcodeTemplateName(save.getBarcodeTemplateName())
                .setUpdaterName(SecurityFrameworkUtils.getLoginUserNickname());
        // 标签数按生成时的规则重算：箱贴为打印数量，补打不变，其余随倍数重算
        if (GenerateTagsTypeEnum.BOX.getCode().equals(tag.getPrintType())) {
            // Box tags take the request's print number whatever the multiple is.
            updateObj.setTagNumber(save.getPrintNumber());
        } else if (save.getMultiple() != null && !GenerateTagsTypeEnum.ADD.getCode().equals(tag.getPrintType())) {
            // The recount uses the stored order quantity, which for a merged tag is the group's
            // sum; reissue tags keep their count, and without a new multiple the count is left as
            // it is.
            updateObj.setTagNumber(countTags(tag.getOrderQuantity(), save.getMultiple()));
        }
        orderTagDetailsMapper.updateById(updateObj);
    }

    @Override
    public void updatePrintStatus(PurchaseOrderTagDetailsSaveDTO save) {
        // The ids are purchase order line ids matched against detailId, so every tag of each
        // listed line is marked whatever its print type; an empty or null list is rejected.
        if (CollUtil.isEmpty(save.getIds())) {
            throw exception(PARAM_NOT_EMPTY);
        }
        // 所选行项目的标签标记为已打印
        orderTagDetailsMapper.update(new PurchaseOrderTagDetailsDO().setPrinted(1)
                        .setUpdaterName(SecurityFrameworkUtils.getLoginUserNickname()),
                new LambdaQueryWrapperX<PurchaseOrderTagDetailsDO>().in(PurchaseOrderTagDetailsDO::getDetailId, save.getIds()));
    }

    /**
     * Existence is checked first, so a missing id raises PURCHASEORDER_TAG_NOT_EXISTS rather than
     * deleting nothing.
     */
    @Override
    public void deleteOrderTagDetails(Long id) {
        // 校验存在
        validateOrderTagDetailsExists(id);
        // 删除
        orderTagDetailsMapper.deleteById(id);
    }

    @Override
    public void deleteOrderTagDetailsListByIds(List<Long> ids) {
        // No existence check is made here, unlike deleteOrderTagDetails.
        orderTagDetailsMapper.deleteByIds(ids);
    }

    private PurchaseOrderTagDetailsDO validateOrderTagDetailsExists(Long id) {
        // A null id goes straight to not-found without a query.
        PurchaseOrderTagDetailsDO tag = id == null ? null : orderTagDetailsMapper.selectById(id);
        if (tag == null) {
            throw exception(PURCHASEORDER_TAG_NOT_EXISTS);
        }
        return tag;
    }

    @Override
    public PurchaseOrderTagDetailsDO getOrderTagDetails(Long id) {
        // Returns whatever selectById gives, with no not-found error, unlike the update and delete
        // paths.
        return orderTagDetailsMapper.selectById(id);
    }

    @Override
    public PageResult<PurchaseOrderTagDetailsDO> getOrderTagDetailsPage(PurchaseOrderTagDetailsPageReqVO pageReqVO) {
        return orderTagDetailsMapper.selectPage(pageReqVO);
    }

}
