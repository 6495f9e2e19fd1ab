/*
 * Decides which named stars a birth chart carries and looks up note text for them. A chart arrives
 * as an array whose slots 1 to 8 hold the year, month, day and hour pillars: each odd slot is a
 * stem character and the even slot after it is that pillar's branch. describeAllStars and
 * describeStars run many small is...Pair predicates against the chart. Each predicate is a fixed
 * table written as if-chains that returns 1 on a match and 0 otherwise, and each hit appends one
 * label to a space-separated string. collectAuspiciousNotes and collectInauspiciousNotes turn an
 * array of labels into texts from two static maps, while the branch arithmetic relies on
 * earthlyBranches and sexagenaryCycle.
 */
package bazi;

import android.util.ArrayMap;

/**
 * Every member is static, so callers use it without an instance, and being abstract it cannot be
 * instantiated directly. The two static blocks run in textual order and both complete before any
 * outside call to a static method.
 */
public abstract class BaziStars {
    /**
     * Maps a star label to the paragraph shown for it and is filled in the first static block.
     * Many keys equal labels that describeAllStars appends, without their trailing space.
     */
    public static final ArrayMap auspiciousStarNotes;
    /**
     * Same shape as auspiciousStarNotes, holding the labels filed on the inauspicious side, and
     * read only by collectInauspiciousNotes.
     */
    public static final ArrayMap inauspiciousStarNotes;

    /**
     * Slot 0 is a placeholder and slots 1..12 hold the branches from 子 to 亥, so branchIndex gives
     * 1 for 子 and 12 for 亥, and a 0 result means the string is no branch. The length is 13, and
     * the wrapping in describeAllStars relies on length - 1 being 12.
     */
    public static final String[] earthlyBranches;
    /**
     * Slot 0 is a placeholder and slots 1..60 hold the sixty stem-branch names in cycle order, so
     * indexOfSexagenary gives 1 for 甲子 and 60 for 癸亥. isKongWangPair groups these slots in blocks
     * of ten.
     */
    public static final String[] sexagenaryCycle;
    /**
     * Row 0 holds 16 header strings. Rows 1..12 hold 16 cells each, and the last cell of row r
     * repeats earthlyBranches[r], so a row index lines up with branchIndex and cell c sits under
     * header c.
     */
    public static final String[][] starLookupTable;
    /**
     * Same 13 by 16 shape as starLookupTable, with the last column again repeating 子..亥 by row.
     */
    public static final String[][] altStarLookupTable;

    static {
        // First static block, which fills both note maps before the second block fills the branch
        // and cycle arrays.
        auspiciousStarNotes = new ArrayMap();
        auspiciousStarNotes.put("天乙", "一般人碰到赏识你的人的几率是二十八万分之一，那么你碰到的几率绝对大于这个数字。当你拥有它时，说明你第一会迅速成就一番大事业；第二兄弟朋友满天下；第三遇着什么难事一定会逢凶化吉，贵人相助。所以，你除了躺床上偷偷乐之余，可别忘了要怎么努力提升自身价值。");
        auspiciousStarNotes.put("太极", "拥有这个，足以说明你真是个奇怪的人，喜爱摆弄神秘的宗教事物。为人醇厚正直，敬畏鬼神，所以福寿双全，还会有很多有分量的贵人可能会出手相助。向着自己喜爱的事物继续追寻下去，千万别畏首畏尾，因为你做到的成就必定会比一般人高出不少。");
        auspiciousStarNotes.put("天德", "人好、脾气好、人缘好，逢凶化吉，心胸宽广、敬畏神佛、贵人相助、财运亨通、东成西就、大吉大利、长命百岁，这些都不足以形容你命是有多好，命带天德，佛缘道源较为深厚，一旦放下一切因果，必定会提上行囊，出世而追寻那少有人能触及的世界！");
        auspiciousStarNotes.put("天德合", "象征着命主拥有良好的心性善良、忠诚和智慧，能够在生活中遇到帮助和支持，从而顺利度过难关，享受平安和幸福！");
        auspiciousStarNotes.put("月德", "路摆在面前了，不管哪条，只要你努力一切都会非常顺利，水到渠成。你可能要问，我一没锄头，二没水源，又能如何实现愿望。然而你要相信，有些时候一切计划仅仅只停留在幻想阶段，如何能得到他人的照料和帮助，脚踏实地，去做想做的事情，只要时机一到，必定会有懂你的人，给予你最大的帮助。");
        auspiciousStarNotes.put("月德合", "在事业上也具有一定的优势。他们天生具有聪明才智，思维敏捷，学习能力强。他们善于分析和处理问题，很容易找到解决方案。他们对技能和知识的掌握也非常出色，往往在学业或者工作中取得较大的成就。");
        auspiciousStarNotes.put("文昌", "自小就总能被选举成课代表，在班级考试中总能以优异的成绩占据班级前十，学习知识，考试做题目，对于这样的人来说永远都不是问题，除了这些优秀的表现以外，往往拥有举止温文，书香门第的气质，并且在文学功底上有着异于常人的天赋。");
        auspiciousStarNotes.put("魁罡", "命带魁罡之人，大多为俊男美女，才多学广、聪敏智高、刚烈急躁、正直不屈、忌恶如仇、杀伐果断、赏罚分明、见义勇为、嘴硬心软、声宏气壮，大嗓门不服输。");
        auspiciousStarNotes.put("国印", "从小就是人民的名义里面沙瑞金的性格，无论是在班级中还是在群体中，往往拥有着不错的号召力，成熟稳重、守规矩，讲公道，不过处在在这样一个位置，那么想问题的方式可能需要把控有度，不可太过也不可不管，稳稳当当，想必一定能有一番作为。");
        auspiciousStarNotes.put("学堂", "才学兼备的实干家，对未知的事物和知识，有着强烈的好奇心，以你的能力必定能将所学会的东西华丽的展示在众人面前；拥有学堂词馆必定在言辞表述上有着过人的本事，一段有力的演讲，很容易造就一个政治家，社会活动家，而且你从不轻浮，更注重的是如何把事情做实做稳。");
        auspiciousStarNotes.put("词馆", "主人学业专精，文章出众，可为教授、学者。");
        auspiciousStarNotes.put("驿马", "在路上，这句话形容驿马再适合不过了。因为各种原因必须奔波于城市之间，所以对于你的命运来说，随着时间的推移，空间会经常变化，很难在一个地方长久工作或居住，也许两三年，也许三五年，就这样在奔波中成就自己，当然，也只有这样你才是真正明白“执一人之手，守一城终老，只愿不负年少。”的人。");
        auspiciousStarNotes.put("华盖", "为人好学，好钻研。好的地方是品高不俗有格调，不好的地方是任性好胜爱好话，因此经常想法不落地，所有的东西只是停留在计划初阶段。所以很多时候你要做的是：第一要主动一些，第二要务实一些，第三要合群一些。");
        auspiciousStarNotes.put("将星", "上能群星揽月，下能五洋捉鳖，文武双全的将帅之才，不怒自威、威名远达，所以将来不管你在政府单位还是商业领域都会是一个可以并且够格掌权的大将，权力和地位对于你来说自然不在话下。");
        auspiciousStarNotes.put("金舆", "生来压根就不是一般的凡人，骨子里透着那股机灵劲，从小跻身高帅/白富美之列，内心阳光，积极向上，热心开朗，必定能抱得美人贤妻归，又或是品性与容颜成正比，只要是好事都少不了你，在异性眼中你往往是特殊的存在。");
        auspiciousStarNotes.put("金神", "命带金神，性格刚毅，有明敏 之贤才，不易被人屈服，有不变节之坚毅刚志，如猛虎咆哮，群兽慑伏之威权。但其缺点便是刚强过度，是故往往易受人憎厌嫉忌，以致多面受敌，使发生危祸或落败，因而须 要有制伏，则能使其中庸适度，优越性增加，消除缺点，必大发富贵，叱咤风云，不世之 福寿也。");
        auspiciousStarNotes.put("天医", "顾名思义，天医者，医也，命带天医之人，学习医术迅速，易成名医或良医，纵使不从事医师行业，其医学之常识亦较常人丰富。");
        auspiciousStarNotes.put("禄", "论交际圈，没有人能比你丰富，混迹在人际之间游刃有余、左右逢源，受到别人的重视，领导也很喜爱你，所以如果在官场混的话，提升的应该很快，即使不是在官场，去选择做助理一类的工作，也会有不小的收获。");
        auspiciousStarNotes.put("天赦", "天赦是颗逢凶化吉之星，能解人灾祸。尤其对犯法之人，有宽大处理之可能。由此观之，命带天赦者，常能逢凶化吉，一生无灾，纵遇刑讼官非，亦可望能得贵人化解，转危为安。");
        auspiciousStarNotes.put("红鸾", "天生的好人缘，花见花开，气质绝佳，身边从来也不缺乏追求者，而且异性们不仅仅是因为你的外貌，更是因为你的才华而对你倾心。但有的时候其实你也挺烦的，已经有了心怡的对象，但还是会不自觉的在追求者中挑选着什么。建议你多收收心，多以事业为重，谈太多对象对你可不是件好事。");
        auspiciousStarNotes.put("天喜", "容貌美丽，聪明秀气，性格温和，异性缘好。");
        // This value, like the 孤鸾煞 note further down, ends with a newline character that the other
        // texts do not have.
        auspiciousStarNotes.put("天官", "工作认真负责，做事张弛有度，且细心守规矩，就如同天生就是做这一行的料，不管是企业还是政府单位，你都是个尽忠职守，办事细腻的好帮手。只要再加上点野心，相信在这些职位上必定会平步青云，况且你还是个那么令人放心的助理。\n");
        auspiciousStarNotes.put("红艳", "好人缘，花见花开，气质绝佳，身边从来也不缺乏追求者，而且异性们不仅仅是因为你的外貌，更是因为你的才华而对你倾心。但有的时候其实你也挺烦的，已经有了心怡的对象，但还是会不自觉的在追求者中挑选着什么。建议你多收收心，多以事业为重，谈太多对象对你可不是件好事。");
        // 金神 was already put above. ArrayMap.put replaces the value of an existing key, so the map
        // keeps only this later text for it.
        auspiciousStarNotes.put("金神", "金神不仅代表着富贵，而且在财运和事业发展上有着积极的影响，在遇到特定的时间和环境下，能够获得极大的发展和成功。");
        auspiciousStarNotes.put("福星", "福星象征着平安、福气和顺利，福星的影响能够遇事不凶，甚至可以在遇到困难时化险为夷，享受悠闲的福气，能够给人带来好运和幸福。");
        auspiciousStarNotes.put("桃花", "桃花星的影响有好有坏，因此需要区别对待。一般来说，桃花星的出现可能意味着个人在感情和社交方面会有较多的机会，但同时也可能带来一些挑战和考验。如果个人能够妥善处理这些关系，桃花星可以带来正面的影响，如增加个人魅力、促进人际关系等。然而，如果处理不当，桃花星也可能导致感情波折、婚姻不顺等负面影响。");
        auspiciousStarNotes.put("十灵", "意味着命主可能会得到贵人的帮助，从而在生活和事业上都能够逢凶化吉，顺利度过难关。因此，遇到十灵对于命主来说是一个吉祥的征兆，值得期待和把握机会。");

        // Inauspicious notes. Several keys share identical text (天罗 and 地网, 勾煞 and 绞煞, 孤辰 and 寡宿),
        // so editing one entry leaves its partner unchanged.
        inauspiciousStarNotes = new ArrayMap();
        inauspiciousStarNotes.put("血刃", "血刃被视为凶煞，它代表着冲动、刚烈、暴躁、极端等性格特点，同时也预示着容易与人发生争执、冲突，给人一种不好相处的感觉。血刃的出现通常与意外、开刀、住院等流血事件相关，对于尖锐物品如刀、剑等比平常人更加敏感。");

        inauspiciousStarNotes.put("五鬼", "五鬼会阻碍事业发展，导致财运不佳，容易遭遇小人陷害，影响感情运势，导致感情坎坷，婚姻不顺，容易出现第三者插足，会损害健康，容易出现各种疾病，尤其是精神方面的疾病。");

        inauspiciousStarNotes.put("流霞", "格外注意安全，避免参与高风险活动，防止遭遇意外伤害。");

        inauspiciousStarNotes.put("八专", "一般指多情多欲，感情方面有不顺心之事，多纠纷，影响婚姻和生活。");

        inauspiciousStarNotes.put("九丑", "要注意自己的行为和言语，避免陷入不良的境地。在遇到九丑时，更应该谨慎处理人际关系，特别是在感情和家庭生活中，以避免不必要的麻烦和挑战。");

        inauspiciousStarNotes.put("童子", "童子煞的影响主要体现在命主的个性、健康、事业和婚姻等方面。具有童子煞的人可能天生孤独，喜独处，感情不顺，且一生中可能会遇到多次的分离和再婚。流年遇到童子煞可能会给个人带来一系列的不利影响，特别是在个性、健康、事业和婚姻方面。");

        inauspiciousStarNotes.put("天罗", "这辈子第一别犯事儿、别作，打架斗殴什么的都不要参与，不要结交那些社会上的狐朋狗友，自己作贱自己永远没有任何好处。第二，多注意身体，经常锻炼，然后靠自己的努力，这样你会活得更安稳，去挣得每一份回报。");

        inauspiciousStarNotes.put("地网", "这辈子第一别犯事儿、别作，打架斗殴什么的都不要参与，不要结交那些社会上的狐朋狗友，自己作贱自己永远没有任何好处。第二，多注意身体，经常锻炼，然后靠自己的努力，这样你会活得更安稳，去挣得每一份回报。");

        inauspiciousStarNotes.put("羊刃", "身上自带刚烈之士的脾气秉性，易动怒、易急躁，所以你并不是走普通群众路线的人。如果场合或者时间合适，你应该会成为一个警察，能破奇案，敢于牺牲。所以如果你是个汉子，就是大丈夫顶天立地，并且在生活中，也会为爱忠贞不渝；但如果是个女子的话则却反而应该注意感情的稳固。");

        inauspiciousStarNotes.put("劫煞", "在生活的波折中，容易受伤受阻碍，而且倔得要死，还可能出现的是运势大起大落，波动不稳的情况，意外很难去规避，但至少可以小心让这种意外发生的概率降低。如果你都不能对自己认真负责，也就别怪外界对你宽容和善良。");

        inauspiciousStarNotes.put("灾煞", "灾煞又主灾病伤残牢狱之事，命临此星的人，千万要多加小心，要多做于民众有益之事，时时注意遵纪守法，以免受牢狱之苦。");

        inauspiciousStarNotes.put("勾煞", "属于事儿特多的那种人，跟谁好像都处不来，反正都是别人的错，你是最对的，所以如果你这样一直走下去的话，没人能跟你合得来。在婚姻中如果多有不顺，多从自己身上找原因吧，其实每一次的争吵必定有你做的不好的地方。");

        inauspiciousStarNotes.put("绞煞", "属于事儿特多的那种人，跟谁好像都处不来，反正都是别人的错，你是最对的，所以如果你这样一直走下去的话，没人能跟你合得来。在婚姻中如果多有不顺，多从自己身上找原因吧，其实每一次的争吵必定有你做的不好的地方。");

        inauspiciousStarNotes.put("元辰", "带元辰者，其思维或多或少都会遭到不同程度的破坏，做事在某方面走极端，看不清事物的真面目，分不清是非曲直，难以接受亲友的指点和劝解，尽管失败，自己都不知错在哪里。");

        inauspiciousStarNotes.put("空亡", "也许你会有很多很多的好点子，好建议，可是每次把一切安排好后总会被各种繁重的事情不得不放弃，时常会因为一时的善心之举让自己承受钱财上的损失，不要把安慰自己心太软，而是自己没有认真对待，给自己的逃避找借口倒不如吃一堑长一智。");

        inauspiciousStarNotes.put("孤辰", "典型的寺庙命，喜欢逃离世外尘嚣世事，不喜欢人多的地方，不喜欢参与集体活动，甚至不怎么喜欢与异性玩暧昧，当然，这并不是你的错，只是你有着自己的原则。所以当你面对这一切的时候，不要在意别人的眼光，反而随性自在，单身也有着单身的可贵之处。");

        inauspiciousStarNotes.put("寡宿", "典型的寺庙命，喜欢逃离世外尘嚣世事，不喜欢人多的地方，不喜欢参与集体活动，甚至不怎么喜欢与异性玩暧昧，当然，这并不是你的错，只是你有着自己的原则。所以当你面对这一切的时候，不要在意别人的眼光，反而随性自在，单身也有着单身的可贵之处。");

        inauspiciousStarNotes.put("亡神", "天性就爱破坏一切祥和稳定，容易招惹官非瞎起哄，我相信谁都不愿意牵扯牢狱之灾，或者常被请去法院喝茶。所以在这方面一定要注意规避和闪躲，当然，终有好坏参半，如果时机气运合适亡神也可能是富贵的一个关键，所以一定要稳重再稳重。");

        inauspiciousStarNotes.put("十恶大败日", "十恶大败所生之人由于生不带禄，多数不会持家，也不是挣钱的，而手大花钱如流水，仓库金银化为尘。犹如无源之水、无本之木，没有资本很难成事。");

        inauspiciousStarNotes.put("咸池", "相信最不缺的就是情商，高到无心插柳柳成林，你最需要提防得是那些可能因你而起的桃花事件，尤其是墙外桃花，所以除了恋人以外，对异性不要爱心泛滥，不要过于关心、更不要过于撩拨；同时，你也经常过于感情用事，而给那些想骗你的人可乘之机，所以现实的问题一定要从现实的角度来解决问题。别给虚荣心披上美妙的外衣，否则放纵起来就在而已收不回了。");

        inauspiciousStarNotes.put("孤鸾煞", "让对方心寒的有很大可能性是你总是吃着碗里的，想着锅里的，所以别没事总出去抖骚。婚姻不易，且行且珍惜，即使没有那么多激情，过多的浪荡，只会让自己变得不成熟，受他人指点和取笑。\n");

        inauspiciousStarNotes.put("阴阳差错", "不管是在自己家还是在对象家都容易闹别扭。要么是对方看不上你家境，要么是你看不上别人的行事作风，这些都不是你的错，有的时候，冥冥之中有根线将你和他们绑在了一起。如果关系不能变的融洽，相信在往后的日子里，就像一根刺抵在你的腰间，又别扭又难受。");

        inauspiciousStarNotes.put("四废", "命局中带“四废”神煞的人，一生之中做事大都不是有始无终，难成大业，就是身弱多病。");

        inauspiciousStarNotes.put("丧门", "俗说“逢丧门星临门”大主不吉，故流年逢此凶星，须要多加小心。");

        inauspiciousStarNotes.put("吊客", "大主不吉，故流年逢此凶星，须要多加小心。");

        inauspiciousStarNotes.put("披麻", "大主不吉，故流年逢此凶星，须要多加小心。");
    }


    /**
     * branch1 falls into one of four three-branch groups (申子辰, 寅午戌, 巳酉丑, 亥卯未), and each group is
     * mapped to one target branch. The method returns 1 only when branch2 is that target: 子 with 亥
     * gives 1, but 子 with 巳 gives 0. describeAllStars prints 亡神 on a hit. Any string outside the
     * groups gives 0, and a null branch1 throws because equals is called on it.
     */
    public static int isPunishmentPair(String branch1, String branch2) {
        if ((branch1.equals("申") || branch1.equals("子") || branch1.equals("辰")) && branch2.equals("亥")) {
            return 1;
        } else if ((branch1.equals("寅") || branch1.equals("午") || branch1.equals("戌")) && branch2.equals("巳")) {
            return 1;
        } else if ((branch1.equals("巳") || branch1.equals("酉") || branch1.equals("丑")) && branch2.equals("申")) {
            return 1;
        } else if ((branch1.equals("亥") || branch1.equals("卯") || branch1.equals("未")) && branch2.equals("寅")) {
            return 1;
        } else {
            return 0;
        }
    }



    /**
     * Maps each stem to one branch, with 丙 and 戊 sharing 申 and 丁 and 己 sharing 酉, and returns 1
     * when y is the branch for stem x. For example, 庚 with 亥 gives 1 and 庚 with 子 gives 0. Callers
     * pass the day or the year stem as x.
     */
    public static int isWenChangPair(String x, String y) {
        if (x.equals("甲") && y.equals("巳")) {
            return 1;
        } else if (x.equals("乙") && y.equals("午")) {
            return 1;
        } else if (((x.equals("丙") || x.equals("戊")) && y.equals("申")) || ((x.equals("丁") || x.equals("己")) && y.equals("酉"))) {
            return 1;
        } else if (x.equals("庚") && y.equals("亥")) {
            return 1;
        } else if (x.equals("辛") && y.equals("子")) {
            return 1;
        } else if (x.equals("壬") && y.equals("寅")) {
            return 1;
        } else if (x.equals("癸") && y.equals("卯")) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Stem-to-branch table where 丁 and 己 both map to 巳 and 丙 and 戊 both map to 午. Only an exact
     * listed pair returns 1, such as 甲 with 卯. Callers pass only the day stem.
     */
    public static int isYangRenPair(String x, String y) {
        if (x.equals("甲") && y.equals("卯")) {
            return 1;
        } else if (x.equals("乙") && y.equals("寅")) {
            return 1;
        } else if (x.equals("丁") && y.equals("巳")) {
            return 1;
        } else if (x.equals("己") && y.equals("巳")) {
            return 1;
        } else if (x.equals("丙") && y.equals("午")) {
            return 1;
        } else if (x.equals("戊") && y.equals("午")) {
            return 1;
        } else if (x.equals("庚") && y.equals("酉")) {
            return 1;
        } else if (x.equals("辛") && y.equals("申")) {
            return 1;
        } else if (x.equals("壬") && y.equals("子")) {
            return 1;
        } else if (x.equals("癸") && y.equals("亥")) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Uses the same four groups as isPunishmentPair with different targets: 申子辰 to 寅, 寅午戌 to 申,
     * 巳酉丑 to 亥 and 亥卯未 to 巳. Callers pass the day or the year branch first and the branch under
     * test second.
     */
    public static int isYiMaPair(String branch1, String branch2) {
        if ((branch1.equals("申") || branch1.equals("子") || branch1.equals("辰")) && branch2.equals("寅")) {
            return 1;
        } else if ((branch1.equals("寅") || branch1.equals("午") || branch1.equals("戌")) && branch2.equals("申")) {
            return 1;
        } else if ((branch1.equals("巳") || branch1.equals("酉") || branch1.equals("丑")) && branch2.equals("亥")) {
            return 1;
        } else if ((branch1.equals("亥") || branch1.equals("卯") || branch1.equals("未")) && branch2.equals("巳")) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Classifies a branch by its slot in earthlyBranches: odd slots (子, 寅, 辰, 午, 申, 戌) give 阳 and
     * even slots give 阴. Anything else, a stem included, gives an empty string, which sends the
     * 勾煞/绞煞 test in describeAllStars down its else branch.
     */
    public static String yinYangOf(String branch) {
        if (branch.equals("子") || branch.equals("寅") || branch.equals("辰") || branch.equals("午")
                || branch.equals("申") || branch.equals("戌")) {
            return "阳";
        } else if (branch.equals("丑") || branch.equals("卯") || branch.equals("巳") || branch.equals("未")
                || branch.equals("酉") || branch.equals("亥")) {
            return "阴";
        } else {
            return "";
        }
    }

    /**
     * Returns 1 when branch2 lies a fixed number of places after branch1 in earthlyBranches order,
     * wrapping past 亥. When gender and yearType are both 1 or both 0 the distance is 7, and when
     * one is 1 and the other 0 it is 5. For example, branch1 寅 (3) with both flags 1 gives 酉 (10),
     * and with gender 0 it gives 未 (8). A flag outside 0 and 1 matches neither rule and returns 0.
     * Callers pass the year branch's index parity as yearType.
     */
    public static int isYuanChenPair(int gender, int yearType, String branch1, String branch2) {
        // karma is only ever raised from 0 to 1, so the three tests below act as one OR, and a
        // pair matching more than one still returns 1.
        int karma = 0;

        // The 子 case of the distance-7 rule stands in its own if but follows the same rule as the
        // list below: 子 (1) plus 7 is 未 (8).
        if (branch1.equals("子")) {
            if (branch2.equals("未") && ((yearType == 1 && gender == 1) || (yearType == 0 && gender == 0))) {
                karma = 1;
            }
        }

        // Distance-7 rule for the other eleven branches. For example, 午 (7) plus 7 is 14, which
        // wraps to 丑 (2).
        if ((branch1.equals("丑") && branch2.equals("申") && ((yearType == 1 && gender == 1) || (yearType == 0 && gender == 0)))
                || (branch1.equals("寅") && branch2.equals("酉") && ((yearType == 1 && gender == 1) || (yearType == 0 && gender == 0)))
                || (branch1.equals("卯") && branch2.equals("戌") && ((yearType == 1 && gender == 1) || (yearType == 0 && gender == 0)))
                || (branch1.equals("辰") && branch2.equals("亥") && ((yearType == 1 && gender == 1) || (yearType == 0 && gender == 0)))
                || (branch1.equals("巳") && branch2.equals("子") && ((yearType == 1 && gender == 1) || (yearType == 0 && gender == 0)))
                || (branch1.equals("午") && branch2.equals("丑") && ((yearType == 1 && gender == 1) || (yearType == 0 && gender == 0)))
                || (branch1.equals("未") && branch2.equals("寅") && ((yearType == 1 && gender == 1) || (yearType == 0 && gender == 0)))
                || (branch1.equals("申") && branch2.equals("卯") && ((yearType == 1 && gender == 1) || (yearType == 0 && gender == 0)))
                || (branch1.equals("酉") && branch2.equals("辰") && ((yearType == 1 && gender == 1) || (yearType == 0 && gender == 0)))
                || (branch1.equals("戌") && branch2.equals("巳") && ((yearType == 1 && gender == 1) || (yearType == 0 && gender == 0)))
                || (branch1.equals("亥") && branch2.equals("午") && ((yearType == 1 && gender == 1) || (yearType == 0 && gender == 0)))) {
            karma = 1;
        }

        // Distance-5 rule, used when the flags differ. 子 (1) plus 5 is 巳 (6), and 亥 (12) plus 5
        // wraps to 辰 (5).
        if ((branch1.equals("子") && branch2.equals("巳") && ((yearType == 1 && gender == 0) || (yearType == 0 && gender == 1)))
                || (branch1.equals("丑") && branch2.equals("午") && ((yearType == 1 && gender == 0) || (yearType == 0 && gender == 1)))
                || (branch1.equals("寅") && branch2.equals("未") && ((yearType == 1 && gender == 0) || (yearType == 0 && gender == 1)))
                || (branch1.equals("卯") && branch2.equals("申") && ((yearType == 1 && gender == 0) || (yearType == 0 && gender == 1)))
                || (branch1.equals("辰") && branch2.equals("酉") && ((yearType == 1 && gender == 0) || (yearType == 0 && gender == 1)))
                || (branch1.equals("巳") && branch2.equals("戌") && ((yearType == 1 && gender == 0) || (yearType == 0 && gender == 1)))
                || (branch1.equals("午") && branch2.equals("亥") && ((yearType == 1 && gender == 0) || (yearType == 0 && gender == 1)))
                || (branch1.equals("未") && branch2.equals("子") && ((yearType == 1 && gender == 0) || (yearType == 0 && gender == 1)))
                || (branch1.equals("申") && branch2.equals("丑") && ((yearType == 1 && gender == 0) || (yearType == 0 && gender == 1)))
                || (branch1.equals("酉") && branch2.equals("寅") && ((yearType == 1 && gender == 0) || (yearType == 0 && gender == 1)))
                || (branch1.equals("戌") && branch2.equals("卯") && ((yearType == 1 && gender == 0) || (yearType == 0 && gender == 1)))
                || (branch1.equals("亥") && branch2.equals("辰") && ((yearType == 1 && gender == 0) || (yearType == 0 && gender == 1)))) {
            karma = 1;
        }

        return karma;
    }

    /**
     * The group of the first argument (the month branch in callers) picks one stem: 寅午戌 to 丙, 申子辰
     * to 壬, 亥卯未 to 甲 and 巳酉丑 to 庚. Only stems are targets, so passing a branch as the second
     * argument always gives 0.
     */
    public static int isMonthDePair(String branch1, String stem) {
        if ((branch1.equals("寅") || branch1.equals("午") || branch1.equals("戌")) && stem.equals("丙")) {
            return 1;
        } else if ((branch1.equals("申") || branch1.equals("子") || branch1.equals("辰")) && stem.equals("壬")) {
            return 1;
        } else if ((branch1.equals("亥") || branch1.equals("卯") || branch1.equals("未")) && stem.equals("甲")) {
            return 1;
        } else if ((branch1.equals("巳") || branch1.equals("酉") || branch1.equals("丑")) && stem.equals("庚")) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Same four groups as isYiMaPair, mapped to 午, 子, 卯 and 酉. describeAllStars prints 灾煞 on a hit
     * with the day or the year branch.
     */
    public static int isZaiShenPair(String branch1, String branch2) {
        if ((branch1.equals("申") || branch1.equals("子") || branch1.equals("辰")) && branch2.equals("午")) {
            return 1;
        } else if ((branch1.equals("寅") || branch1.equals("午") || branch1.equals("戌")) && branch2.equals("子")) {
            return 1;
        } else if ((branch1.equals("巳") || branch1.equals("酉") || branch1.equals("丑")) && branch2.equals("卯")) {
            return 1;
        } else if ((branch1.equals("亥") || branch1.equals("卯") || branch1.equals("未")) && branch2.equals("酉")) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Linear search of slots 1..60 that returns the slot of an exact two-character match, or 0
     * when nothing matches. Slot 0 is skipped, so the placeholder never matches, and callers'
     * range tests treat 0 as no match. A null name throws.
     */
    public static int indexOfSexagenary(String name) {
        for (int i = 1; i <= 60; i++) {
            if (name.equals(sexagenaryCycle[i])) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns 1 when branch2 sits two places before branch1 in cycle order, with wrapping: 寅 (3)
     * and 子 (1) give 3 - 1 = 2, and 子 (1) and 戌 (11) give 1 + 12 - 11 = 2. branchIndex returns 0
     * for a non-branch, and that 0 still enters the sums, so 丑 (2) with a stem gives 2 - 0 = 2 and
     * returns 1. The callers print 吊客 on a hit.
     */
    public static int isBranchGapTwo(String branch1, String branch2) {
        if (branchIndex(branch1) - branchIndex(branch2) == 2) {
            return 1;
        } else if (branchIndex(branch1) + 12 - branchIndex(branch2) == 2) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Only 戌 with 亥, in either order, gives 1. The callers print 地网 on a hit.
     */
    public static int isHeavenlyPair(String branch1, String branch2) {
        if (branch1.equals("戌") && branch2.equals("亥")) {
            return 1;
        } else if (branch1.equals("亥") && branch2.equals("戌")) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Linear search of earthlyBranches slots 1..12 that returns 0 for anything that is not one of
     * the twelve branches, stems included. The gap tests do arithmetic on this result, so a 0
     * takes part in their sums instead of stopping them.
     */
    public static int branchIndex(String name) {
        for (int i = 1; i <= 12; i++) {
            if (name.equals(earthlyBranches[i])) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Builds a new map that holds each name from stars which is a key of auspiciousStarNotes, with
     * its text. Names not in the map are skipped, and a repeated name ends up as one entry. The
     * shared map is only read. stars must not be null, since the for-each loop dereferences it.
     */
    public static ArrayMap collectAuspiciousNotes(String[] stars) {
        ArrayMap notes = new ArrayMap();
        for (String name : stars) {
            if (auspiciousStarNotes.keySet().contains(name)) {
                notes.put(name, auspiciousStarNotes.get(name));
            }
        }
        return notes;
    }

    /**
     * Same procedure against inauspiciousStarNotes, so a label found in both maps would appear in
     * both results. The shared map is only read here too.
     */
    public static ArrayMap collectInauspiciousNotes(String[] stars) {
        ArrayMap notes = new ArrayMap();
        for (String name : stars) {
            if (inauspiciousStarNotes.keySet().contains(name)) {
                notes.put(name, inauspiciousStarNotes.get(name));
            }
        }
        return notes;
    }

    /**
     * Returns 1 when pillar b1+b2 and pillar b3+b4 are two different members of one set of eight:
     * 乙巳, 丁巳, 辛亥, 戊申, 壬寅, 戊午, 壬子 and 丙午. Each block below fixes one first pillar and lists the
     * other seven, so 乙巳 with 壬子 gives 1, while 丙午 with 丙午 gives 0. describeAllStars passes the
     * day and hour pillars and prints 孤鸾煞 on a hit.
     */
    public static int isSpecialCombination(String b1, String b2, String b3, String b4) {
        if (b1.equals("乙") && b2.equals("巳")) {
            if ((b3.equals("丁") && b4.equals("巳")) || (b3.equals("辛") && b4.equals("亥")) || (b3.equals("戊") && b4.equals("申"))
                    || (b3.equals("壬") && b4.equals("寅")) || (b3.equals("戊") && b4.equals("午")) || (b3.equals("壬") && b4.equals("子")) || (b3.equals("丙") && b4.equals("午"))) {
                return 1;
            }
        }

        if (b1.equals("丁") && b2.equals("巳")) {
            if ((b3.equals("乙") && b4.equals("巳")) || (b3.equals("辛") && b4.equals("亥")) || (b3.equals("戊") && b4.equals("申"))
                    || (b3.equals("壬") && b4.equals("寅")) || (b3.equals("戊") && b4.equals("午")) || (b3.equals("壬") && b4.equals("子")) || (b3.equals("丙") && b4.equals("午"))) {
                return 1;
            }
        }

        if (b1.equals("辛") && b2.equals("亥")) {
            if ((b3.equals("丁") && b4.equals("巳")) || (b3.equals("乙") && b4.equals("巳")) || (b3.equals("戊") && b4.equals("申"))
                    || (b3.equals("壬") && b4.equals("寅")) || (b3.equals("戊") && b4.equals("午")) || (b3.equals("壬") && b4.equals("子")) || (b3.equals("丙") && b4.equals("午"))) {
                return 1;
            }
        }

        if (b1.equals("戊") && b2.equals("申")) {
            if ((b3.equals("丁") && b4.equals("巳")) || (b3.equals("辛") && b4.equals("亥")) || (b3.equals("乙") && b4.equals("巳"))
                    || (b3.equals("壬") && b4.equals("寅")) || (b3.equals("戊") && b4.equals("午")) || (b3.equals("壬") && b4.equals("子")) || (b3.equals("丙") && b4.equals("午"))) {
                return 1;
            }
        }

        if (b1.equals("壬") && b2.equals("寅")) {
            if ((b3.equals("丁") && b4.equals("巳")) || (b3.equals("辛") && b4.equals("亥")) || (b3.equals("戊") && b4.equals("申"))
                    || (b3.equals("乙") && b4.equals("巳")) || (b3.equals("戊") && b4.equals("午")) || (b3.equals("壬") && b4.equals("子")) || (b3.equals("丙") && b4.equals("午"))) {
                return 1;
            }
        }

        if (b1.equals("戊") && b2.equals("午")) {
            if ((b3.equals("丁") && b4.equals("巳")) || (b3.equals("辛") && b4.equals("亥")) || (b3.equals("戊") && b4.equals("申"))
                    || (b3.equals("壬") && b4.equals("寅")) || (b3.equals("乙") && b4.equals("巳")) || (b3.equals("壬") && b4.equals("子")) || (b3.equals("丙") && b4.equals("午"))) {
                return 1;
            }
        }

        if (b1.equals("壬") && b2.equals("子")) {
            if ((b3.equals("丁") && b4.equals("巳")) || (b3.equals("辛") && b4.equals("亥")) || (b3.equals("戊") && b4.equals("申"))
                    || (b3.equals("壬") && b4.equals("寅")) || (b3.equals("戊") && b4.equals("午")) || (b3.equals("乙") && b4.equals("巳")) || (b3.equals("丙") && b4.equals("午"))) {
                return 1;
            }
        }

        if (b1.equals("丙") && b2.equals("午")) {
            if ((b3.equals("丁") && b4.equals("巳")) || (b3.equals("辛") && b4.equals("亥")) || (b3.equals("戊") && b4.equals("申"))
                    || (b3.equals("壬") && b4.equals("寅")) || (b3.equals("戊") && b4.equals("午")) || (b3.equals("壬") && b4.equals("子")) || (b3.equals("乙") && b4.equals("巳"))) {
                return 1;
            }
        }

        return 0;
    }

    /**
     * Stem-to-branch table where 丙 and 戊 share 丑 and 丁 and 己 share 寅. For example, 壬 with 未 gives
     * 1. Callers try the day stem and then the year stem.
     */
    public static int isGuoYinPair(String stem, String branch) {
        if (stem.equals("甲") && branch.equals("戌")) {
            return 1;
        } else if (stem.equals("乙") && branch.equals("亥")) {
            return 1;
        } else if (stem.equals("丙") && branch.equals("丑")) {
            return 1;
        } else if (stem.equals("丁") && branch.equals("寅")) {
            return 1;
        } else if (stem.equals("戊") && branch.equals("丑")) {
            return 1;
        } else if (stem.equals("己") && branch.equals("寅")) {
            return 1;
        } else if (stem.equals("庚") && branch.equals("辰")) {
            return 1;
        } else if (stem.equals("辛") && branch.equals("巳")) {
            return 1;
        } else if (stem.equals("壬") && branch.equals("未")) {
            return 1;
        } else if (stem.equals("癸") && branch.equals("申")) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Each group maps to its own member that is written last: 申子辰 to 辰, 寅午戌 to 戌, 巳酉丑 to 丑 and 亥卯未
     * to 未. So 子 with 辰 gives 1, and 辰 with 辰 gives 1 as well.
     */
    public static int isHuaGaiPair(String branch1, String branch2) {
        if ((branch1.equals("申") || branch1.equals("子") || branch1.equals("辰")) && branch2.equals("辰")) {
            return 1;
        } else if ((branch1.equals("寅") || branch1.equals("午") || branch1.equals("戌")) && branch2.equals("戌")) {
            return 1;
        } else if ((branch1.equals("巳") || branch1.equals("酉") || branch1.equals("丑")) && branch2.equals("丑")) {
            return 1;
        } else if ((branch1.equals("亥") || branch1.equals("卯") || branch1.equals("未")) && branch2.equals("未")) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Symmetric pairing in which the two branch indices add up to 5 or 17: 子 (1) + 卯 (4) = 5, 辰
     * (5) + 亥 (12) = 17 and 未 (8) + 申 (9) = 17. Swapping the arguments gives the same result.
     * Callers pass the year branch first.
     */
    public static int isHongLuanPair(String branch1, String branch2) {
        if (branch1.equals("子") && branch2.equals("卯")) {
            return 1;
        } else if (branch1.equals("丑") && branch2.equals("寅")) {
            return 1;
        } else if (branch1.equals("寅") && branch2.equals("丑")) {
            return 1;
        } else if (branch1.equals("卯") && branch2.equals("子")) {
            return 1;
        } else if (branch1.equals("辰") && branch2.equals("亥")) {
            return 1;
        } else if (branch1.equals("巳") && branch2.equals("戌")) {
            return 1;
        } else if (branch1.equals("午") && branch2.equals("酉")) {
            return 1;
        } else if (branch1.equals("未") && branch2.equals("申")) {
            return 1;
        } else if (branch1.equals("申") && branch2.equals("未")) {
            return 1;
        } else if (branch1.equals("酉") && branch2.equals("午")) {
            return 1;
        } else if (branch1.equals("戌") && branch2.equals("巳")) {
            return 1;
        } else if (branch1.equals("亥") && branch2.equals("辰")) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Each group maps to its member that is written in the middle: 申子辰 to 子, 寅午戌 to 午, 巳酉丑 to 酉
     * and 亥卯未 to 卯.
     */
    public static int isJiangXingPair(String branch1, String branch2) {
        if ((branch1.equals("申") || branch1.equals("子") || branch1.equals("辰")) && branch2.equals("子")) {
            return 1;
        } else if ((branch1.equals("寅") || branch1.equals("午") || branch1.equals("戌")) && branch2.equals("午")) {
            return 1;
        } else if ((branch1.equals("巳") || branch1.equals("酉") || branch1.equals("丑")) && branch2.equals("酉")) {
            return 1;
        } else if ((branch1.equals("亥") || branch1.equals("卯") || branch1.equals("未")) && branch2.equals("卯")) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Groups map to 巳, 亥, 寅 and 申. describeAllStars prints 劫煞 on a hit with the day or the year
     * branch.
     */
    public static int isKuiShenPair(String branch1, String branch2) {
        if ((branch1.equals("申") || branch1.equals("子") || branch1.equals("辰")) && branch2.equals("巳")) {
            return 1;
        } else if ((branch1.equals("寅") || branch1.equals("午") || branch1.equals("戌")) && branch2.equals("亥")) {
            return 1;
        } else if ((branch1.equals("巳") || branch1.equals("酉") || branch1.equals("丑")) && branch2.equals("寅")) {
            return 1;
        } else if ((branch1.equals("亥") || branch1.equals("卯") || branch1.equals("未")) && branch2.equals("申")) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Only three stem-branch pairs match: 乙丑, 己巳 and 癸酉. describeAllStars tests the day pillar at
     * i == 5 and the hour pillar at i == 7.
     */
    public static int isJinShenPair(String stem, String branch) {
        if (stem.equals("乙") && branch.equals("丑")) {
            return 1;
        } else if (stem.equals("己") && branch.equals("巳")) {
            return 1;
        } else if (stem.equals("癸") && branch.equals("酉")) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Stem-to-branch table where 丁 and 己 share 申 and 丙 and 戊 share 未. For example, 甲 with 辰 gives
     * 1. Callers pass only the day stem.
     */
    public static int isJinYuPair(String stem, String branch) {
        if (stem.equals("甲") && branch.equals("辰")) {
            return 1;
        } else if (stem.equals("乙") && branch.equals("巳")) {
            return 1;
        } else if (stem.equals("丁") && branch.equals("申")) {
            return 1;
        } else if (stem.equals("己") && branch.equals("申")) {
            return 1;
        } else if (stem.equals("丙") && branch.equals("未")) {
            return 1;
        } else if (stem.equals("戊") && branch.equals("未")) {
            return 1;
        } else if (stem.equals("戊") && branch.equals("未")) {
            return 1;
        } else if (stem.equals("庚") && branch.equals("戌")) {
            return 1;
        } else if (stem.equals("辛") && branch.equals("亥")) {
            return 1;
        } else if (stem.equals("壬") && branch.equals("丑")) {
            return 1;
        } else if (stem.equals("癸") && branch.equals("寅")) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Looks up the first argument as a sixty-cycle name and picks the two branches for its block
     * of ten. Slots 1..10 match 戌 or 亥, 11..20 match 申 or 酉, 21..30 match 午 or 未, 31..40 match 辰
     * or 巳, 41..50 match 寅 or 卯, and 51..60 match 子 or 丑. For example, 丙寅 is slot 3, so 戌 gives 1.
     * An unknown name is slot 0, fails every range and gives 0. The second argument is the branch
     * under test.
     */
    public static int isKongWangPair(String stemBranch, String year) {
        if (indexOfSexagenary(stemBranch) >= 1 && indexOfSexagenary(stemBranch) <= 10 && (year.equals("戌") || year.equals("亥"))) {
            return 1;
        }
        if (indexOfSexagenary(stemBranch) > 10 && indexOfSexagenary(stemBranch) <= 20 && (year.equals("申") || year.equals("酉"))) {
            return 1;
        } else if (indexOfSexagenary(stemBranch) > 20 && indexOfSexagenary(stemBranch) <= 30 && (year.equals("午") || year.equals("未"))) {
            return 1;
        } else if (indexOfSexagenary(stemBranch) > 30 && indexOfSexagenary(stemBranch) <= 40 && (year.equals("辰") || year.equals("巳"))) {
            return 1;
        } else if (indexOfSexagenary(stemBranch) > 40 && indexOfSexagenary(stemBranch) <= 50 && (year.equals("寅") || year.equals("卯"))) {
            return 1;
        } else if (indexOfSexagenary(stemBranch) > 50 && (year.equals("子") || year.equals("丑"))) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Stem-to-branch table where 丙 and 戊 share 巳 and 丁 and 己 share 午. For example, 癸 with 子 gives
     * 1. describeAllStars prints 禄 on a hit with the day stem.
     */
    public static int isLuPair(String stem, String branch) {
        if (stem.equals("甲") && branch.equals("寅")) {
            return 1;
        } else if (stem.equals("乙") && branch.equals("卯")) {
            return 1;
        } else if (stem.equals("丁") && branch.equals("午")) {
            return 1;
        } else if (stem.equals("己") && branch.equals("午")) {
            return 1;
        } else if (stem.equals("丙") && branch.equals("巳")) {
            return 1;
        } else if (stem.equals("戊") && branch.equals("巳")) {
            return 1;
        } else if (stem.equals("庚") && branch.equals("申")) {
            return 1;
        } else if (stem.equals("辛") && branch.equals("酉")) {
            return 1;
        } else if (stem.equals("壬") && branch.equals("亥")) {
            return 1;
        } else if (stem.equals("癸") && branch.equals("子")) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Same cyclic arithmetic as isBranchGapTwo with a gap of three: branch2 sits three places
     * before branch1. For example, 卯 (4) and 子 (1) give 3, and 子 (1) and 酉 (10) give 1 + 12 - 10 =
     * 3. A non-branch branch2 counts as 0, so 寅 (3) with a stem returns 1. The callers print 披麻 on
     * a hit.
     */
    public static int isPiMaPair(String branch1, String branch2) {
        if (branchIndex(branch1) - branchIndex(branch2) == 3) {
            return 1;
        } else if (branchIndex(branch1) + 12 - branchIndex(branch2) == 3) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Mirror of isBranchGapTwo, where branch2 sits two places after branch1: 子 (1) and 寅 (3)
     * match, and so do 戌 (11) and 子 (1) through 1 + 12 - 11 = 2. A stem as branch2 has index 0,
     * which gives 0 + 12 - 10 = 2 when branch1 is 酉. The callers print 丧门 on a hit.
     */
    public static int isDiaoKePair(String branch1, String branch2) {
        if (branchIndex(branch2) - branchIndex(branch1) == 2) {
            return 1;
        } else if (branchIndex(branch2) + 12 - branchIndex(branch1) == 2) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Tests one extra pillar, targetPair (a stem character followed by a branch character),
     * against the chart. It returns the labels that match, each followed by a space, or an empty
     * string. Most tests use only the target branch, substring(1, 2). 月德 uses only the target
     * stem, and 天德 tries both. Only chart slots 1, 2, 4, 5 and 6 are read, so allBranches needs at
     * least seven entries and targetPair at least two characters, or the indexing throws.
     */
    public static String describeStars(String targetPair, String[] allBranches, int gender) {
        String stars = "";

        // 天乙 compares the target branch with the day stem (slot 5) and then with the year stem
        // (slot 1). A hit on either adds the label once.
        if (isTianYiPair(allBranches[5], targetPair.substring(1, 2)) == 1
                || isTianYiPair(allBranches[1], targetPair.substring(1, 2)) == 1) {
            stars = stars.concat("天乙 ");
        }

        if (isTaiJiPair(allBranches[5], targetPair.substring(1, 2)) == 1
                || isTaiJiPair(allBranches[1], targetPair.substring(1, 2)) == 1) {
            stars = stars.concat("太极 ");
        }

        // isTianDePair maps some month branches to a branch character instead of a stem, so both
        // characters of the target are tried against the month branch in slot 4.
        if (isTianDePair(allBranches[4], targetPair.substring(0, 1)) == 1
                || isTianDePair(allBranches[4], targetPair.substring(1, 2)) == 1) {
            stars = stars.concat("天德 ");
        }

        if (isMonthDePair(allBranches[4], targetPair.substring(0, 1)) == 1) {
            stars = stars.concat("月德 ");
        }

        if (isWenChangPair(allBranches[5], targetPair.substring(1, 2)) == 1
                || isWenChangPair(allBranches[1], targetPair.substring(1, 2)) == 1) {
            stars = stars.concat("文昌 ");
        }

        if (isGuoYinPair(allBranches[5], targetPair.substring(1, 2)) == 1
                || isGuoYinPair(allBranches[1], targetPair.substring(1, 2)) == 1) {
            stars = stars.concat("国印 ");
        }

        // 驿马, 华盖 and 将星 group on the day branch (slot 6) or the year branch (slot 2).
        if (isYiMaPair(allBranches[6], targetPair.substring(1, 2)) == 1
                || isYiMaPair(allBranches[2], targetPair.substring(1, 2)) == 1) {
            stars = stars.concat("驿马 ");
        }

        if (isHuaGaiPair(allBranches[6], targetPair.substring(1, 2)) == 1
                || isHuaGaiPair(allBranches[2], targetPair.substring(1, 2)) == 1) {
            stars = stars.concat("华盖 ");
        }

        if (isJiangXingPair(allBranches[6], targetPair.substring(1, 2)) == 1
                || isJiangXingPair(allBranches[2], targetPair.substring(1, 2)) == 1) {
            stars = stars.concat("将星 ");
        }

        // 金舆, 禄 and, further down, 羊刃 use only the day stem.
        if (isJinYuPair(allBranches[5], targetPair.substring(1, 2)) == 1) {
            stars = stars.concat("金舆 ");
        }

        if (isLuPair(allBranches[5], targetPair.substring(1, 2)) == 1) {
            stars = stars.concat("禄 ");
        }

        // 红鸾 and 天喜 use only the year branch.
        if (isHongLuanPair(allBranches[2], targetPair.substring(1, 2)) == 1) {
            stars = stars.concat("红鸾 ");
        }

        if (isTianXiPair(allBranches[2], targetPair.substring(1, 2)) == 1) {
            stars = stars.concat("天喜 ");
        }

        // 天罗 and 地网 fire only on the 辰/巳 or 戌/亥 pairs between the target branch and the day or
        // year branch.
        if (isTianLuoPair(allBranches[6], targetPair.substring(1, 2)) == 1
                || isTianLuoPair(allBranches[2], targetPair.substring(1, 2)) == 1) {
            stars = stars.concat("天罗 ");
        }

        if (isHeavenlyPair(allBranches[6], targetPair.substring(1, 2)) == 1
                || isHeavenlyPair(allBranches[2], targetPair.substring(1, 2)) == 1) {
            stars = stars.concat("地网 ");
        }

        if (isYangRenPair(allBranches[5], targetPair.substring(1, 2)) == 1) {
            stars = stars.concat("羊刃 ");
        }

        // Joining a stem and its branch gives a sixty-cycle name (丙 + 寅 = 丙寅). That name is how
        // isKongWangPair reads the day pillar and the year pillar.
        if (isKongWangPair(allBranches[5] + allBranches[6], targetPair.substring(1, 2)) == 1
                || isKongWangPair(allBranches[1] + allBranches[2], targetPair.substring(1, 2)) == 1) {
            stars = stars.concat("空亡 ");
        }

        if (isXianChiPair(allBranches[6], targetPair.substring(1, 2)) == 1
                || isXianChiPair(allBranches[2], targetPair.substring(1, 2)) == 1) {
            stars = stars.concat("咸池 ");
        }

        // yearType is the parity of the year branch's index: 子 (1) gives 1 and 丑 (2) gives 0.
        if (isYuanChenPair(gender, branchIndex(allBranches[2]) % 2, allBranches[2],
                targetPair.substring(1, 2)) == 1) {
            stars = stars.concat("元辰 ");
        }

        // When the target's second character is a branch, its index is never 0, so the zero-index
        // matches that the gap tests allow for stems do not arise here.
        if (isDiaoKePair(allBranches[6], targetPair.substring(1, 2)) == 1
                || isDiaoKePair(allBranches[2], targetPair.substring(1, 2)) == 1) {
            stars = stars.concat("丧门 ");
        }

        if (isBranchGapTwo(allBranches[6], targetPair.substring(1, 2)) == 1
                || isBranchGapTwo(allBranches[2], targetPair.substring(1, 2)) == 1) {
            stars = stars.concat("吊客 ");
        }

        if (isPiMaPair(allBranches[6], targetPair.substring(1, 2)) == 1
                || isPiMaPair(allBranches[2], targetPair.substring(1, 2)) == 1) {
            stars = stars.concat("披麻 ");
        }

        return stars;
    }

    /**
     * Runs every star test against each of the eight chart characters in turn and returns one text
     * block. Each pillar gets a heading, and the labels found for that pillar's stem and branch
     * follow it, each with a trailing space, and every heading after the first starts on a new
     * line. Stars that depend only on whole pillars (天赦, 十恶大败日, 孤鸾煞, 阴阳差错, 四废) are gated to i ==
     * 5, so they print once under the day heading. allBranches needs at least nine non-null
     * entries.
     */
    public static String describeAllStars(String[] allBranches, int gender) {
        // Copies slots 1..8 and puts an empty string in slot 0, so pillars[i] uses the same
        // numbering as the chart: odd i is a stem and even i is a branch.
        String[] pillars = new String[]{"", allBranches[1], allBranches[2], allBranches[3],
                allBranches[4], allBranches[5], allBranches[6], allBranches[7], allBranches[8]};
        String stars = "";

        // Each pass tests the one character pillars[i]. The heading is appended before the tests,
        // so i = 1 and 2 both land under the year heading, 3 and 4 under the month heading, and so
        // on. The headings are written on every call, so the result is never empty.
        for (int i = 1; i <= 8; i++) {
            if (i == 1) {
                stars = stars.concat("年柱神煞：");
            }
            if (i == 3) {
                stars = stars.concat("\n月柱神煞：");
            }
            if (i == 5) {
                stars = stars.concat("\n日柱神煞：");
            }
            if (i == 7) {
                stars = stars.concat("\n时柱神煞：");
            }

            if (isTianYiPair(pillars[5], pillars[i]) == 1
                    || isTianYiPair(pillars[1], pillars[i]) == 1) {
                stars = stars.concat("天乙 ");
            }

            if (isTaiJiPair(pillars[5], pillars[i]) == 1
                    || isTaiJiPair(pillars[1], pillars[i]) == 1) {
                stars = stars.concat("太极 ");
            }

            if (isTianDePair(pillars[4], pillars[i]) == 1) {
                stars = stars.concat("天德 ");
            }

            if (isMonthDePair(pillars[4], pillars[i]) == 1) {
                stars = stars.concat("月德 ");
            }

            if (isWenChangPair(pillars[5], pillars[i]) == 1
                    || isWenChangPair(pillars[1], pillars[i]) == 1) {
                stars = stars.concat("文昌 ");
            }

            // 魁罡 depends only on the day pillar, so the i == 6 guard prints it once. It needs day
            // stem 壬 with branch 辰, or 庚 or 戊 with 戌.
            if (((pillars[5].equals("壬") && pillars[i].equals("辰"))
                    || (pillars[5].equals("庚") && pillars[i].equals("戌"))
                    || (pillars[5].equals("戊") && pillars[i].equals("戌"))) && i == 6) {
                stars = stars.concat("魁罡 ");
            }

            if (isGuoYinPair(pillars[5], pillars[i]) == 1
                    || isGuoYinPair(pillars[1], pillars[i]) == 1) {
                stars = stars.concat("国印 ");
            }

            if (isYiMaPair(pillars[6], pillars[i]) == 1
                    || isYiMaPair(pillars[2], pillars[i]) == 1) {
                stars = stars.concat("驿马 ");
            }

            if (isHuaGaiPair(pillars[6], pillars[i]) == 1
                    || isHuaGaiPair(pillars[2], pillars[i]) == 1) {
                stars = stars.concat("华盖 ");
            }

            if (isJiangXingPair(pillars[6], pillars[i]) == 1
                    || isJiangXingPair(pillars[2], pillars[i]) == 1) {
                stars = stars.concat("将星 ");
            }

            if (isJinYuPair(pillars[5], pillars[i]) == 1) {
                stars = stars.concat("金舆 ");
            }

            // The day pillar is checked only when i == 5 and the hour pillar only when i == 7, so
            // each matching pillar prints 金神 once under its own heading.
            if ((isJinShenPair(pillars[5], pillars[6]) == 1 && i == 5)
                    || (isJinShenPair(pillars[7], pillars[8]) == 1 && i == 7)) {
                stars = stars.concat("金神 ");
            }


            // 天医 matches when pillars[i] is the branch one place before the month branch, wrapping
            // from 子 back to 亥. For example, month 寅 (3) matches 丑 (2). Stems never match because
            // every target is a branch.
            if ((pillars[4].equals("寅") && pillars[i].equals("丑"))
                    || (pillars[4].equals("卯") && pillars[i].equals("寅"))
                    || (pillars[4].equals("辰") && pillars[i].equals("卯"))
                    || (pillars[4].equals("巳") && pillars[i].equals("辰"))
                    || (pillars[4].equals("午") && pillars[i].equals("巳"))
                    || (pillars[4].equals("未") && pillars[i].equals("午"))
                    || (pillars[4].equals("申") && pillars[i].equals("未"))
                    || (pillars[4].equals("酉") && pillars[i].equals("申"))
                    || (pillars[4].equals("戌") && pillars[i].equals("酉"))
                    || (pillars[4].equals("亥") && pillars[i].equals("戌"))
                    || (pillars[4].equals("子") && pillars[i].equals("亥"))
                    || (pillars[4].equals("丑") && pillars[i].equals("子"))) {
                stars = stars.concat("天医 ");
            }

            if (isLuPair(pillars[5], pillars[i]) == 1) {
                stars = stars.concat("禄 ");
            }

            // 天赦 needs the month branch's group of three and one specific day pillar: 寅卯辰 with 戊寅,
            // 巳午未 with 甲午, 申酉戌 with 戊申, or 亥子丑 with 甲子.
            if (((pillars[4].equals("寅") || pillars[4].equals("卯") || pillars[4].equals("辰"))
                    && pillars[5].equals("戊") && pillars[6].equals("寅"))
                    || ((pillars[4].equals("巳") || pillars[4].equals("午") || pillars[4].equals("未"))
                    && pillars[5].equals("甲") && pillars[6].equals("午"))
                    || ((pillars[4].equals("申") || pillars[4].equals("酉") || pillars[4].equals("戌"))
                    && pillars[5].equals("戊") && pillars[6].equals("申"))
                    || ((pillars[4].equals("亥") || pillars[4].equals("子") || pillars[4].equals("丑"))
                    && pillars[5].equals("甲") && pillars[6].equals("子"))) {
                if (i == 5) {
                    stars = stars.concat("天赦 ");
                }
            }

            // The i >= 4 guard keeps this label out of the year pillar's slots. Stems at odd i
            // never match a branch-only table anyway.
            if (isHongLuanPair(pillars[2], pillars[i]) == 1) {
                if (i >= 4) {
                    stars = stars.concat("红鸾 ");
                }
            }

            if (isTianXiPair(pillars[2], pillars[i]) == 1) {
                if (i >= 4) {
                    stars = stars.concat("天喜 ");
                }
            }

            // These tests are not limited to even i, but both tables hold only branches, so a stem
            // slot never matches.
            if (isTianLuoPair(pillars[6], pillars[i]) == 1
                    || isTianLuoPair(pillars[2], pillars[i]) == 1) {
                stars = stars.concat("天罗 ");
            }

            if (isHeavenlyPair(pillars[6], pillars[i]) == 1
                    || isHeavenlyPair(pillars[2], pillars[i]) == 1) {
                stars = stars.concat("地网 ");
            }

            if (isYangRenPair(pillars[5], pillars[i]) == 1) {
                stars = stars.concat("羊刃 ");
            }


            // 劫煞 and 灾煞 use the same grouping by day or year branch as 驿马.
            if (isKuiShenPair(pillars[6], pillars[i]) == 1
                    || isKuiShenPair(pillars[2], pillars[i]) == 1) {
                stars = stars.concat("劫煞 ");
            }

            if (isZaiShenPair(pillars[6], pillars[i]) == 1
                    || isZaiShenPair(pillars[2], pillars[i]) == 1) {
                stars = stars.concat("灾煞 ");
            }

            // Branch indices three steps after and before the year branch, wrapped into 1..12
            int wuGouIndex = (branchIndex(pillars[2]) + 3) % 12;
            int jueGouIndex = branchIndex(pillars[2]) - 3;

            // earthlyBranches.length is 13, so adding length - 1 adds 12. A year branch of 申 (9)
            // gives (9 + 3) % 12 = 0, which is raised to 12 (亥). 寅 (3) gives a jueGouIndex of 0,
            // also raised to 12, and 子 (1) gives -2, raised to 10 (酉). Neither value depends on i,
            // so every pass recomputes the same two.
            if (wuGouIndex < 1) {
                wuGouIndex = wuGouIndex + earthlyBranches.length - 1;
            }
            if (wuGouIndex > earthlyBranches.length) {
                wuGouIndex = wuGouIndex % earthlyBranches.length;
            }
            if (jueGouIndex < 1) {
                jueGouIndex = jueGouIndex + earthlyBranches.length - 1;
            }
            if (jueGouIndex > earthlyBranches.length) {
                jueGouIndex = jueGouIndex % earthlyBranches.length;
            }

            // The direction depends on whether the year branch's yin-yang agrees with gender. With
            // 阳 and 1, or 阴 and 0, the branch three ahead prints 勾煞 and the branch three behind
            // prints 绞煞. Otherwise the two labels swap. The i % 2 == 0 tests limit both labels to
            // branch slots.
            if ((yinYangOf(pillars[2]).equals("阳") && gender == 1)
                    || (yinYangOf(pillars[2]).equals("阴") && gender == 0)) {
                if (i % 2 == 0 && branchIndex(pillars[i]) == wuGouIndex) {
                    stars = stars.concat("勾煞 ");
                }
                if (i % 2 == 0 && branchIndex(pillars[i]) == jueGouIndex) {
                    stars = stars.concat("绞煞 ");
                }
            } else {
                if (i % 2 == 0 && branchIndex(pillars[i]) == wuGouIndex) {
                    stars = stars.concat("绞煞 ");
                }
                if (i % 2 == 0 && branchIndex(pillars[i]) == jueGouIndex) {
                    stars = stars.concat("勾煞 ");
                }
            }

            // allBranches[2] and pillars[2] hold the same year branch, so yearType is again that
            // branch's index parity.
            if (isYuanChenPair(gender, branchIndex(allBranches[2]) % 2, pillars[2], pillars[i]) == 1) {
                if (i >= 4) {
                    stars = stars.concat("元辰 ");
                }
            }

            // The day pillar name and the year pillar name each pick one pair of branches, and an
            // odd-i stem never equals either pair.
            if (isKongWangPair(pillars[5] + pillars[6], pillars[i]) == 1
                    || isKongWangPair(pillars[1] + pillars[2], pillars[i]) == 1) {
                stars = stars.concat("空亡 ");
            }

            // 孤辰 maps the year branch's group (亥子丑, 寅卯辰, 巳午未, 申酉戌) to 寅, 巳, 申 or 亥 in that order.
            if (((pillars[2].equals("亥") || pillars[2].equals("子") || pillars[2].equals("丑"))
                    && pillars[i].equals("寅"))
                    || ((pillars[2].equals("寅") || pillars[2].equals("卯") || pillars[2].equals("辰"))
                    && pillars[i].equals("巳"))
                    || ((pillars[2].equals("巳") || pillars[2].equals("午") || pillars[2].equals("未"))
                    && pillars[i].equals("申"))
                    || ((pillars[2].equals("申") || pillars[2].equals("酉") || pillars[2].equals("戌"))
                    && pillars[i].equals("亥"))) {
                if (i >= 4) {
                    stars = stars.concat("孤辰 ");
                }
            }

            // 寡宿 uses the same year-branch groups, mapped to 戌, 丑, 辰 or 未.
            if (((pillars[2].equals("亥") || pillars[2].equals("子") || pillars[2].equals("丑"))
                    && pillars[i].equals("戌"))
                    || ((pillars[2].equals("寅") || pillars[2].equals("卯") || pillars[2].equals("辰"))
                    && pillars[i].equals("丑"))
                    || ((pillars[2].equals("巳") || pillars[2].equals("午") || pillars[2].equals("未"))
                    && pillars[i].equals("辰"))
                    || ((pillars[2].equals("申") || pillars[2].equals("酉") || pillars[2].equals("戌"))
                    && pillars[i].equals("未"))) {
                if (i >= 4) {
                    stars = stars.concat("寡宿 ");
                }
            }

            // 亡神 reuses the isPunishmentPair table with the day branch or the year branch as the
            // group key.
            if (isPunishmentPair(pillars[6], pillars[i]) == 1
                    || isPunishmentPair(pillars[2], pillars[i]) == 1) {
                stars = stars.concat("亡神 ");
            }

            // Ten day pillars qualify for 十恶大败日, which prints once at i == 5.
            if ((pillars[5].equals("甲") && pillars[6].equals("辰"))
                    || (pillars[5].equals("乙") && pillars[6].equals("巳"))
                    || (pillars[5].equals("壬") && pillars[6].equals("申"))
                    || (pillars[5].equals("丙") && pillars[6].equals("申"))
                    || (pillars[5].equals("丁") && pillars[6].equals("亥"))
                    || (pillars[5].equals("庚") && pillars[6].equals("辰"))
                    || (pillars[5].equals("戊") && pillars[6].equals("戌"))
                    || (pillars[5].equals("癸") && pillars[6].equals("亥"))
                    || (pillars[5].equals("辛") && pillars[6].equals("巳"))
                    || (pillars[5].equals("己") && pillars[6].equals("丑"))) {
                if (i == 5) {
                    stars = stars.concat("十恶大败日 ");
                }
            }

            if (isXianChiPair(pillars[6], pillars[i]) == 1
                    || isXianChiPair(pillars[2], pillars[i]) == 1) {
                stars = stars.concat("咸池 ");
            }

            // Compares the day pillar (slots 5 and 6) with the hour pillar (slots 7 and 8).
            if (isSpecialCombination(pillars[5], pillars[6], pillars[7], pillars[8]) == 1) {
                if (i == 5) {
                    stars = stars.concat("孤鸾煞 ");
                }
            }

            // Twelve day pillars qualify for 阴阳差错, which prints once at i == 5.
            if ((pillars[5].equals("丙") && pillars[6].equals("子"))
                    || (pillars[5].equals("丁") && pillars[6].equals("丑"))
                    || (pillars[5].equals("戊") && pillars[6].equals("寅"))
                    || (pillars[5].equals("辛") && pillars[6].equals("卯"))
                    || (pillars[5].equals("壬") && pillars[6].equals("辰"))
                    || (pillars[5].equals("癸") && pillars[6].equals("巳"))
                    || (pillars[5].equals("丙") && pillars[6].equals("午"))
                    || (pillars[5].equals("丁") && pillars[6].equals("未"))
                    || (pillars[5].equals("戊") && pillars[6].equals("申"))
                    || (pillars[5].equals("辛") && pillars[6].equals("酉"))
                    || (pillars[5].equals("壬") && pillars[6].equals("戌"))
                    || (pillars[5].equals("癸") && pillars[6].equals("亥"))) {
                if (i == 5) {
                    stars = stars.concat("阴阳差错 ");
                }
            }

            // The month branch's group decides which two day pillars qualify for 四废. For example,
            // a month in 寅卯辰 qualifies with day 庚申 or 辛酉.
            if (((pillars[4].equals("寅") || pillars[4].equals("卯") || pillars[4].equals("辰"))
                    && ((pillars[5].equals("庚") && pillars[6].equals("申"))
                    || (pillars[5].equals("辛") && pillars[6].equals("酉"))))
                    || ((pillars[4].equals("巳") || pillars[4].equals("午") || pillars[4].equals("未"))
                    && ((pillars[5].equals("壬") && pillars[6].equals("子"))
                    || (pillars[5].equals("癸") && pillars[6].equals("亥"))))
                    || ((pillars[4].equals("申") || pillars[4].equals("酉") || pillars[4].equals("戌"))
                    && ((pillars[5].equals("甲") && pillars[6].equals("寅"))
                    || (pillars[5].equals("乙") && pillars[6].equals("卯"))))
                    || ((pillars[4].equals("亥") || pillars[4].equals("子") || pillars[4].equals("丑"))
                    && ((pillars[5].equals("丙") && pillars[6].equals("午"))
                    || (pillars[5].equals("丁") && pillars[6].equals("巳"))))) {
                if (i == 5) {
                    stars = stars.concat("四废 ");
                }
            }

            // The even-i guard matters here. For a stem slot branchIndex returns 0, and
            // isDiaoKePair then returns 1 whenever the day or year branch is 酉 (0 + 12 - 10 = 2),
            // so without the guard stems would be labelled.
            if (isDiaoKePair(pillars[6], pillars[i]) == 1
                    || isDiaoKePair(pillars[2], pillars[i]) == 1) {
                if (i % 2 == 0) {
                    stars = stars.concat("丧门 ");
                }
            }

            // Same guard reason: a stem at odd i counts as 0, so a day or year branch of 丑 gives 2
            // - 0 = 2 and would match.
            if (isBranchGapTwo(pillars[6], pillars[i]) == 1
                    || isBranchGapTwo(pillars[2], pillars[i]) == 1) {
                if (i % 2 == 0) {
                    stars = stars.concat("吊客 ");
                }
            }

            // Same guard reason: a day or year branch of 寅 gives 3 - 0 = 3 against a stem and
            // would match.
            if (isPiMaPair(pillars[6], pillars[i]) == 1
                    || isPiMaPair(pillars[2], pillars[i]) == 1) {
                if (i % 2 == 0) {
                    stars = stars.concat("披麻 ");
                }
            }
        }

        return stars;
    }

    /**
     * Returns 1 when the branch suits the stem: 甲/乙 with 子 or 午, 丙/丁 with 酉 or 卯, 壬/癸 with 申 or 巳,
     * and 庚/辛 with 寅 or 亥. 戊/己 match any branch whose element below is 土 (丑, 辰, 未, 戌). So 戊 with 未
     * gives 1 and 戊 with 子 gives 0.
     */
    public static int isTaiJiPair(String stem, String branch) {
        // Five-element of the branch
        String element;
        // Only the 土 value is compared below, in the 戊/己 case. A non-branch leaves element empty,
        // which matches nothing.
        if (branch.equals("寅") || branch.equals("卯")) {
            element = "木";
        } else if (branch.equals("巳") || branch.equals("午")) {
            element = "火";
        } else if (branch.equals("丑") || branch.equals("辰") || branch.equals("未") || branch.equals("戌")) {
            element = "土";
        } else if (branch.equals("申") || branch.equals("酉")) {
            element = "金";
        } else if (branch.equals("亥") || branch.equals("子")) {
            element = "水";
        } else {
            element = "";
        }

        if ((stem.equals("甲") || stem.equals("乙")) && (branch.equals("子") || branch.equals("午"))) {
            return 1;
        } else if ((stem.equals("丙") || stem.equals("丁")) && (branch.equals("酉") || branch.equals("卯"))) {
            return 1;
        } else if ((stem.equals("壬") || stem.equals("癸")) && (branch.equals("申") || branch.equals("巳"))) {
            return 1;
        } else if (((stem.equals("戊") || stem.equals("己")) && element.equals("土"))
                || ((stem.equals("庚") || stem.equals("辛")) && (branch.equals("寅") || branch.equals("亥")))) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Groups map to 酉, 卯, 午 and 子. The callers print 咸池 on a hit with the day or the year branch.
     */
    public static int isXianChiPair(String branch1, String branch2) {
        if ((branch1.equals("申") || branch1.equals("子") || branch1.equals("辰"))
                && branch2.equals("酉")) {
            return 1;
        } else if ((branch1.equals("寅") || branch1.equals("午") || branch1.equals("戌"))
                && branch2.equals("卯")) {
            return 1;
        } else if ((branch1.equals("巳") || branch1.equals("酉") || branch1.equals("丑"))
                && branch2.equals("午")) {
            return 1;
        } else if ((branch1.equals("亥") || branch1.equals("卯") || branch1.equals("未"))
                && branch2.equals("子")) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Maps each month branch to one character. For 卯, 午, 酉 and 子 that character is a branch (申, 亥,
     * 寅, 巳), and for the others it is a stem. Because the targets are mixed, callers compare with
     * stems and branches alike: describeStars with both characters of the target, and
     * describeAllStars with every slot.
     */
    public static int isTianDePair(String branch1, String stem) {
        if (branch1.equals("寅") && stem.equals("丁")) {
            return 1;
        } else if (branch1.equals("卯") && stem.equals("申")) {
            return 1;
        } else if (branch1.equals("辰") && stem.equals("壬")) {
            return 1;
        } else if (branch1.equals("巳") && stem.equals("辛")) {
            return 1;
        } else if (branch1.equals("午") && stem.equals("亥")) {
            return 1;
        } else if (branch1.equals("未") && stem.equals("甲")) {
            return 1;
        } else if (branch1.equals("申") && stem.equals("癸")) {
            return 1;
        } else if (branch1.equals("酉") && stem.equals("寅")) {
            return 1;
        } else if (branch1.equals("戌") && stem.equals("丙")) {
            return 1;
        } else if (branch1.equals("亥") && stem.equals("乙")) {
            return 1;
        } else if (branch1.equals("子") && stem.equals("巳")) {
            return 1;
        } else if (branch1.equals("丑") && stem.equals("庚")) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Only 辰 with 巳, in either order, gives 1. The callers print 天罗 on a hit.
     */
    public static int isTianLuoPair(String branch1, String branch2) {
        if (branch1.equals("辰") && branch2.equals("巳")) {
            return 1;
        } else if (branch1.equals("巳") && branch2.equals("辰")) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Symmetric pairing in which the two branch indices add up to 11 or 23: 子 (1) + 酉 (10) = 11,
     * and 戌 (11) + 亥 (12) = 23. Callers pass the year branch first and print 天喜.
     */
    public static int isTianXiPair(String branch1, String branch2) {
        if (branch1.equals("子") && branch2.equals("酉")) {
            return 1;
        } else if (branch1.equals("丑") && branch2.equals("申")) {
            return 1;
        } else if (branch1.equals("寅") && branch2.equals("未")) {
            return 1;
        } else if (branch1.equals("卯") && branch2.equals("午")) {
            return 1;
        } else if (branch1.equals("辰") && branch2.equals("巳")) {
            return 1;
        } else if (branch1.equals("巳") && branch2.equals("辰")) {
            return 1;
        } else if (branch1.equals("午") && branch2.equals("卯")) {
            return 1;
        } else if (branch1.equals("未") && branch2.equals("寅")) {
            return 1;
        } else if (branch1.equals("申") && branch2.equals("丑")) {
            return 1;
        } else if (branch1.equals("酉") && branch2.equals("子")) {
            return 1;
        } else if (branch1.equals("戌") && branch2.equals("亥")) {
            return 1;
        } else if (branch1.equals("亥") && branch2.equals("戌")) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Each stem maps to two branches: 甲/戊 to 丑 or 未, 乙 and 己 to 申 or 子, 丙/丁 to 亥 or 酉, 壬/癸 to 卯 or
     * 巳, and 庚/辛 to 午 or 寅. For example, 乙 with 子 gives 1. Callers try the day stem and then the
     * year stem.
     */
    public static int isTianYiPair(String stem, String branch) {
        if ((stem.equals("甲") || stem.equals("戊"))
                && (branch.equals("丑") || branch.equals("未"))) {
            return 1;
        } else if (stem.equals("乙") && (branch.equals("申") || branch.equals("子"))) {
            return 1;
        } else if (stem.equals("己") && (branch.equals("申") || branch.equals("子"))) {
            return 1;
        } else if ((stem.equals("丙") || stem.equals("丁"))
                && (branch.equals("亥") || branch.equals("酉"))) {
            return 1;
        } else if ((stem.equals("壬") || stem.equals("癸"))
                && (branch.equals("卯") || branch.equals("巳"))) {
            return 1;
        } else if ((stem.equals("庚") || stem.equals("辛"))
                && (branch.equals("午") || branch.equals("寅"))) {
            return 1;
        } else {
            return 0;
        }
    }

    static {
        // Second static block, which runs after the note maps are filled. Slot 0 of each array is
        // a placeholder, so every lookup loop starts at 1 and a result of 0 means not found.
        earthlyBranches = new String[]{"　", "子", "丑", "寅", "卯",
                "辰", "巳", "午", "未", "申", "酉", "戌", "亥",};

        // The stem repeats every 10 entries and the branch every 12, so entry i takes stem (i - 1)
        // % 10 and branch (i - 1) % 12 of their sequences. For example, entry 13 is 丙子.
        sexagenaryCycle = new String[]{"　", "甲子", "乙丑", "丙寅", "丁卯", "戊辰", "己巳", "庚午", "辛未", "壬申",
                "癸酉", "甲戌", "乙亥", "丙子", "丁丑", "戊寅", "己卯", "庚辰", "辛巳", "壬午", "癸未",
                "甲申", "乙酉", "丙戌", "丁亥", "戊子", "己丑", "庚寅", "辛卯", "壬辰", "癸巳",
                "甲午", "乙未", "丙申", "丁酉", "戊戌", "己亥", "庚子", "辛丑", "壬寅", "癸卯",
                "甲辰", "乙巳", "丙午", "丁未", "戊申", "己酉", "庚戌", "辛亥", "壬子", "癸丑",
                "甲寅", "乙卯", "丙辰", "丁巳", "戊午", "己未", "庚申", "辛酉", "壬戌", "癸亥",};

        // Row 0 holds 16 headers, with 生年 last. The last cell of each later row repeats its
        // branch, 子 in row 1 through 亥 in row 12, so row r matches branchIndex r.
        starLookupTable = new String[][]{
                {"碎", "狼籍", "飞天", "八败", "大狼籍", "大败", "相冲", "劫煞", "咸池", "头蒂",
                        "在嫁", "女扫男家", "男扫女家", "女破男家", "男破女家", "生年"},
                {"四", "三", "二", "六", "五", "四", "八", "四", "八", "五", "五", "十二", "正", "六", "二", "子"},
                {"十二", "七", "正", "九", "八", "七", "九", "正", "五", "六", "六", "九", "六", "四", "三", "丑"},
                {"八", "六", "五", "十二", "十一", "十", "十", "十", "二", "七", "七", "七", "四", "三", "十", "寅"},
                {"四", "六", "五", "十二", "十二", "十", "十一", "七", "十一", "八", "八", "八", "二", "正", "五", "卯"},
                {"十二", "二", "三", "六", "五", "四", "十二", "四", "八", "九", "九", "十二", "正", "六", "十二", "辰"},
                {"八", "二", "三", "六", "五", "四", "正", "正", "五", "十", "十", "九", "六", "四", "正", "巳"},
                {"四", "六", "五", "十二", "十一", "十", "八", "十", "二", "十一", "十一", "七", "四", "三", "八", "午"},
                {"十二", "十一", "十", "三", "二", "正", "九", "七", "十一", "十二", "十二", "八", "二", "正", "九", "未"},
                {"八", "七", "正", "三", "八", "七", "十", "四", "八", "正", "正", "十二", "正", "六", "四", "申"},
                {"四", "七", "正", "三", "八", "七", "十一", "正", "五", "六", "六", "九", "六", "四", "十一", "酉"},
                {"十二", "十一", "十", "九", "二", "正", "十二", "十", "二", "四", "四", "七", "四", "三", "六", "戌"},
                {"八", "十一", "十", "九", "二", "正", "正", "七", "十一", "二", "二", "八", "二", "正", "七", "亥"}};

        // Same 13 by 16 layout as starLookupTable. Two headers contain an inner space, so a lookup
        // by header text must use the exact string.
        altStarLookupTable = new String[][]{
                {"旺门寡", "多厄", "女妨夫", "望门", "多厄", "男妨妻", "胞胎", "亡 神", "脚 踏",
                        "绝房", "重婚", "寡宿", "孤辰", "小狼籍", "小狼籍", "生年"},
                {"十", "八九", "金", "七", "五六", "金", "二", "十", "四", "十一", "四", "九", "正", "九", "四", "子"},
                {"正", "十一十二", "无", "正", "二三", "木", "三", "七", "五", "二", "五", "九", "正", "十", "八", "丑"},
                {"四", "二三", "无", "十", "八九", "水", "四", "四", "六", "七", "六", "十二", "四", "十二", "十", "寅"},
                {"四", "五六", "无", "正", "十一十二", "火", "五", "正", "七", "十一", "七", "十二", "四", "九", "四", "卯"},
                {"七", "无", "土命", "四", "二三", "土", "六", "十", "八", "二", "八", "十二", "四", "九", "四", "辰"},
                {"无", "无", "无", "无", "无", "无", "七", "七", "九", "七", "九", "三", "七", "十二", "十", "巳"},
                {"无", "无", "无", "无", "无", "无", "二", "四", "十", "十一", "十", "三", "七", "六", "二", "午"},
                {"无", "无", "无", "无", "无", "无", "三", "正", "十一", "二", "十一", "三", "七", "十", "八", "未"},
                {"无", "无", "无", "无", "无", "无", "四", "十", "十二", "七", "十二", "六", "十", "十", "八", "申"},
                {"无", "无", "无", "无", "无", "无", "五", "七", "正", "十一", "正", "六", "十", "六", "二", "酉"},
                {"无", "无", "无", "无", "无", "无", "六", "四", "二", "二", "二", "六", "十", "六", "二", "戌"},
                {"无", "无", "无", "无", "无", "无", "七", "七", "三", "七", "三", "九", "正", "二", "十", "亥"}};
    }

}
